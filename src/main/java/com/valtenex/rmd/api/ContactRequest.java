/*
 * Entry point for the contact form. Its constructor binds an ApiClient to a FeedbackParser, and
 * submit starts task code 30 with a ContactCallback that reads user ID, content and contact way in
 * that order.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.FeedbackParser;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class ContactRequest extends AsyncRequest {
	ApiClient service = null;
	public ContactRequest() {
		service = new ApiClient(new FeedbackParser());
	}
	
	/**
	 * 
	 * @param listener
	 * @param user_id 用户ID
	 * @param content 内容
	 * @param contactway 联系方式
	 */
	public void submit(final RequestCallback listener, final String user_id, final String content, final String contactway) {
		startTask(30, listener, new ContactCallback(this), new String[]{user_id, content, contactway});
	}
}
