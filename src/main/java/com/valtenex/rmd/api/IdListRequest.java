package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.CheckCategoryResourceParser;

import lib.android.framework.request.BaseRequest;
import lib.android.framework.request.RequestListener;

public class IdListRequest extends BaseRequest {
	ApiClient service = null;
	/**
	 * resourceKind goes only to CheckCategoryResourceParser. The request itself sends no fields.
	 */
	public IdListRequest(int resourceKind) {
		service = new ApiClient(new CheckCategoryResourceParser(resourceKind));
	}
	
	public void submit(final RequestListener listener) {
		send(94, listener, new IdListCallback(this), new String[0]);
	}
}
