/*
 * Starts task 92 with DoctorSearchCallback, passing hospital id then doctor name in the order the
 * callback reads them; the client is built around DoctorListResponse.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DoctorListResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class DoctorSearchApi extends AsyncRequest {
	ApiClient service = null;

	public DoctorSearchApi() {
		service = new ApiClient(new DoctorListResponse());
	}

	public void searchDoctors(RequestCallback adapter, String hospID,String drName) {
		this.startTask(92,adapter, new DoctorSearchCallback(this), hospID,drName);
	}

}
