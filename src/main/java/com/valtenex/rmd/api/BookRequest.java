/*
 * Starts the booking request under task code 60. submit packs user ID and activation code, in that
 * order, into a String[] that BookCallback reads by index and sends through the ApiClient built
 * here.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.ValidateCodeParser;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class BookRequest extends AsyncRequest {
	ApiClient service = null;
	public BookRequest() {
		service = new ApiClient(new ValidateCodeParser());
	}
	
	/**
	 * 
	 * @param listener
	 * @param user_id 用户ID
	 * @param bookcode 医生激活码
	 */
	public void submit(final RequestCallback listener, final String user_id, final String bookcode) {
		startTask(60, listener, new BookCallback(this), new String[]{user_id, bookcode});
	}
}
