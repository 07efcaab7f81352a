/*
 * Requests category resources under task code 94. The resourceKind given to the constructor is
 * handed to CheckCategoryResourceParser, and submit takes no arguments besides the listener.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.CheckCategoryResourceParser;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class IdListRequest extends AsyncRequest {
	ApiClient service = null;
	public IdListRequest(int resourceKind) {
		service = new ApiClient(new CheckCategoryResourceParser(resourceKind));
	}
	
	public void submit(final RequestCallback listener) {
		startTask(94, listener, new IdListCallback(this), new String[0]);
	}
}
