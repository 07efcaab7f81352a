/*
 * Forwards a cache duration in seconds into the MedicineResourceResponse its client is built with,
 * then starts task 75 with CountCallback, which reads the package-private service field.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.MedicineResourceResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class CountApi extends AsyncRequest {
	ApiClient service = null;

	public CountApi(int cacheSeconds) {
		service = new ApiClient(new MedicineResourceResponse(cacheSeconds));
	}

	public void loadCount(RequestCallback adapter) {
		this.startTask(75,adapter, new CountCallback(this));
	}

}
