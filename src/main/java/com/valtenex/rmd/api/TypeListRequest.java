/*
 * Starts the version-list fetch under task code 21 with an empty argument array. cancelPending
 * cancels by that same code, so the two numbers must change together.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.AppVersionParser;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class TypeListRequest extends AsyncRequest {
	ApiClient service = null;
	public TypeListRequest() {
		service = new ApiClient(new AppVersionParser());
	}
	
	public void cancelPending() {
		cancelTask(21);
	}
	/**
	 * 
	 * @param listener
	 */
	public void submit(final RequestCallback listener) {
		startTask(21, listener, new TypeListCallback(this), new String[0]);
	}
}
