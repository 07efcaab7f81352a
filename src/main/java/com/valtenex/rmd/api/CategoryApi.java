/*
 * Starts task 79 with the caller's callback and a ProfileHandler wrapping this instance; the
 * service client is built around a ResourceVersionResponse in the constructor.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.ResourceVersionResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class CategoryApi extends AsyncRequest {
	ApiClient service = null;

	public CategoryApi() {
		service = new ApiClient(new ResourceVersionResponse());
	}

	public void loadCategories(RequestCallback adapter) {
		this.startTask(79, adapter, new ProfileHandler(this));
	}

}
