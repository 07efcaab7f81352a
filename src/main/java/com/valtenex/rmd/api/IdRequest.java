/*
 * Requests dictionary items: the constructor gives each instance its own ApiClient, whose parser
 * is built from type, and requestItem starts task 93 with no parameters, reporting to the listener
 * through a NoticeCallback.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DictionaryResourceParser;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class IdRequest extends AsyncRequest {
	ApiClient client = null;

	public IdRequest(int type) {
		super();
		this.client = new ApiClient(new DictionaryResourceParser(type));
	}

	public void requestItem(RequestCallback listener) {
		startTask(93, listener, new NoticeCallback(this), new String[]{});
	}
}
