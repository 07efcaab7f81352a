package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UserEvaluateRemindRequest;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class EvaluateRemindRequest extends AsyncRequest {
	ApiClient service = null;
	public EvaluateRemindRequest() {
		service = new ApiClient(new UserEvaluateRemindRequest());
	}
	
	/**
	 * 
	 * @param listener
	 * @param user_id 用户ID
	 */
	public void submit(final RequestCallback listener,final String user_id) {
		// Sends a one-element array. EvaluateRemindCallback reads only index 0, as user_id, under
		// request code 73.
		startTask(73, listener, new EvaluateRemindCallback(this), new String[]{user_id});
	}
}
