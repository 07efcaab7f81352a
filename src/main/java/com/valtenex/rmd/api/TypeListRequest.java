package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.AppVersionParser;

import lib.android.framework.request.BaseRequest;
import lib.android.framework.request.RequestListener;

public class TypeListRequest extends BaseRequest {
	ApiClient service = null;
	public TypeListRequest() {
		service = new ApiClient(new AppVersionParser());
	}
	
	public void fetch() {
		send(21);
	}
	/**
	 * 
	 * @param listener
	 */
	public void submit(final RequestListener listener) {
		// Sends an empty array; TypeListCallback reads no params under request code 21.
		send(21, listener, new TypeListCallback(this), new String[0]);
	}
}
