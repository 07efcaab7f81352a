package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UserEvaluateRemindRequest;

import lib.android.framework.request.BaseRequest;
import lib.android.framework.request.RequestListener;

public class UserInfoRequest2 extends BaseRequest {
	ApiClient service = null;
	public UserInfoRequest2() {
		service = new ApiClient(new UserEvaluateRemindRequest());
	}
	
	/**
	 * 
	 * @param listener
	 * @param user_id 用户ID
	 */
	public void submit(final RequestListener listener,final String user_id) {
		// Sends a one-element array. UserInfoCallback reads only index 0, as user_id, under
		// request code 73.
		send(73, listener, new UserInfoCallback(this), new String[]{user_id});
	}
}
