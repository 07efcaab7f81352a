package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.GetUserCareDetailRequest;

import lib.android.framework.request.BaseRequest;
import lib.android.framework.request.RequestListener;

/**
 * 返回用户护理的详情
 *
 */
public class UserCareDetailRequest extends BaseRequest {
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
	public void submit(final RequestListener listener, final String userId, final String user_caredetailId) {
		// The array order must match the indexes UserCareDetailCallback reads: user ID at 0 and
		// care detail ID at 1. Sent under request code 35.
		send(35, listener, new UserCareDetailCallback(this), new String[]{userId, user_caredetailId});
	}
}
