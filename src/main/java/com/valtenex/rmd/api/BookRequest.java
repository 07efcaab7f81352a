package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.ValidateCodeParser;

import lib.android.framework.request.BaseRequest;
import lib.android.framework.request.RequestListener;

public class BookRequest extends BaseRequest {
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
	public void submit(final RequestListener listener, final String user_id, final String bookcode) {
		// User ID goes at index 0 and the doctor activation code at index 1, which is the order
		// BookCallback reads.
		send(60, listener, new BookCallback(this), new String[]{user_id, bookcode});
	}
}
