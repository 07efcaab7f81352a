/*
 * Starts task 68 with ProfileCallback and no arguments; the client is built around
 * DistrictListResponse, the type the callback casts replies to.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DistrictListResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class ProfileApi extends AsyncRequest {
	ApiClient service = null;

	public ProfileApi() {
		service = new ApiClient(new DistrictListResponse());
	}

	public void loadProfile(RequestCallback adapter) {
		this.startTask(68,adapter, new ProfileCallback(this));
	}

}
