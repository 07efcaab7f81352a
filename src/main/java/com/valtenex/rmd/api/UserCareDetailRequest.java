/*
 * Starts the care-detail query under task code 35. It passes user ID and care detail ID in the
 * order UserCareDetailCallback reads them, and the reply is parsed by the GetUserCareDetailRequest
 * built in the constructor.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.GetUserCareDetailRequest;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

/**
 * 返回用户护理的详情
 *
 */
public class UserCareDetailRequest extends AsyncRequest {
	ApiClient service = null;
	public UserCareDetailRequest() {
		service = new ApiClient(new GetUserCareDetailRequest());
	}
	
	/**
	 * 
	 * @param listener
	 * @param userId 用户ID
	 * @param user_caredetailId 用户护理详情ID
	 */
	public void submit(final RequestCallback listener, final String userId, final String user_caredetailId) {
		startTask(35, listener, new UserCareDetailCallback(this), new String[]{userId, user_caredetailId});
	}
}
