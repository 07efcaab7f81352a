/*
 * Requests item resources under task code 77. Its client is built around a CheckNormResourceParser
 * that receives the resourceKind passed to the constructor, and submit sends an empty argument
 * array.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.CheckNormResourceParser;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class ItemListRequest extends AsyncRequest {
	ApiClient service = null;
	public ItemListRequest(int resourceKind) {
		service = new ApiClient(new CheckNormResourceParser(resourceKind));
	}
	
	public void submit(final RequestCallback listener) {
		startTask(77, listener, new ItemListCallback(this), new String[0]);
	}
}
