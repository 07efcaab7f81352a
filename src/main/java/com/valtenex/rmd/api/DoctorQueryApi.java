/*
 * Runs task 61, a two-field doctor query, through DoctorQueryCallback.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.ApplyDoctorCodeResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class DoctorQueryApi extends AsyncRequest {
	ApiClient service = null;

	public DoctorQueryApi() {
		service = new ApiClient(new ApplyDoctorCodeResponse());
	}

	public void loadAll() {
		// Only cancels task 61, the id queryDoctor starts; it issues no request.
		this.cancelTask(61);
	}

	public void queryDoctor(RequestCallback adapter,String drID,String userID) {
		// The explicit array serves as the varargs array, so drID becomes params[0] and userID
		// params[1].
		this.startTask(61, adapter, new DoctorQueryCallback(this),
				new String[] {drID, userID});
	}

}
