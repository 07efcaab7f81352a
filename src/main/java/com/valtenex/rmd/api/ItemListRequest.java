package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.CheckNormResourceParser;

import lib.android.framework.request.BaseRequest;
import lib.android.framework.request.RequestListener;

public class ItemListRequest extends BaseRequest {
	ApiClient service = null;
	/**
	 * resourceKind goes only to CheckNormResourceParser. The request itself sends no fields.
	 */
	public ItemListRequest(int resourceKind) {
		service = new ApiClient(new CheckNormResourceParser(resourceKind));
	}
	
	public void submit(final RequestListener listener) {
		send(77, listener, new ItemListCallback(this), new String[0]);
	}
}
