/*
 * Starts task 87 with EvaluationCallback and no arguments; the client is built around
 * DoctorCityListResponse, so the result arrives as that type.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DoctorCityListResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class EvaluationApi extends AsyncRequest {
	ApiClient service = null;

	public EvaluationApi() {
		service = new ApiClient(new DoctorCityListResponse());
	}

	public void loadEvaluations(RequestCallback adapter) {
		this.startTask(87,adapter, new EvaluationCallback(this));
	}

}
