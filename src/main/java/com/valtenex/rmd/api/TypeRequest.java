package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.AppInfoParser;

import lib.android.framework.request.BaseRequest;
import lib.android.framework.request.RequestListener;

public class TypeRequest extends BaseRequest {
	ApiClient service = null;
	public TypeRequest() {
		service = new ApiClient(new AppInfoParser());
	}
	
	/**
	 * 
	 * @param listener
	 * @param type 类别
	 */
	public void submit(final RequestListener listener, final String type) {
		// One-element array; TypeCallback sends it as type under request code 67.
		send(67, listener, new TypeCallback(this), new String[]{type});
	}
}
