/*
 * Builds an ApiClient around a DelUserActionParser when constructed and declares no method that
 * starts a task.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DelUserActionParser;

import frame.base.net.task.AsyncRequest;

public class DefaultRequest extends AsyncRequest {
	private ApiClient service = null;
	public DefaultRequest() {
		service = new ApiClient(new DelUserActionParser());
	}
}
