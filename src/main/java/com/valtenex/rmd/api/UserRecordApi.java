/*
 * Starts task 37 with UserRecordCallback; userId and lastId keep this order because the callback
 * sends params[1], lastId, under the doctor_id key.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DoctorServerResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class UserRecordApi extends AsyncRequest {
	ApiClient service = null;

	public UserRecordApi() {
		service = new ApiClient(new DoctorServerResponse());
	}

	public void loadUserRecords(RequestCallback adapter, String userId, String lastId) {
		this.startTask(37,adapter,new UserRecordCallback(this), userId, lastId);
	}

}
