/*
 * Starts the version-info lookup under task code 67. It passes the category type as the single
 * element TypeCallback reads, and replies are parsed by the AppInfoParser built in the
 * constructor.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.AppInfoParser;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class TypeRequest extends AsyncRequest {
	ApiClient service = null;
	public TypeRequest() {
		service = new ApiClient(new AppInfoParser());
	}
	
	/**
	 * 
	 * @param listener
	 * @param type 类别
	 */
	public void submit(final RequestCallback listener, final String type) {
		startTask(67, listener, new TypeCallback(this), new String[]{type});
	}
}
