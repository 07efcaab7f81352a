package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DelUserActionParser;

import lib.android.framework.request.BaseRequest;

/**
 * This class only builds an ApiClient around DelUserActionParser and adds no request methods.
 */
public class DefaultRequest extends BaseRequest {
	private ApiClient service = null;
	public DefaultRequest() {
		service = new ApiClient(new DelUserActionParser());
	}
}
