/*
 * Starts the check-report edit under task code 54. It passes the six header and record values in
 * the order UserCheckReportCallback reads them and parses replies with a DelUserCheckReportParser.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DelUserCheckReportParser;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

/**
 * 离线报告,编辑数值,从
 *
 */
public class UserCheckReportRequest extends AsyncRequest {
	ApiClient service = null;
	public UserCheckReportRequest() {
		service = new ApiClient(new DelUserCheckReportParser());
	}
	/**	 
	 * @param listener
	 * actid  接口名
	 * version  版本
	 * ts     时间戳
	 * vkey   用户标识串
	 * user_id  用户id
	 * usercheckreport_id  检测报告id
	 */
	public void submit(final RequestCallback listener, final String actid, final String version, final String ts, final String vkey,
			final String user_id, final String usercheckreport_id) {
		// vkey sits at index 3 and user_id at index 4; passing them in another order sends each
		// under the other's key.
		startTask(54, listener, new UserCheckReportCallback(this), new String[]{actid, version, ts, vkey, user_id, usercheckreport_id});
	}
}
