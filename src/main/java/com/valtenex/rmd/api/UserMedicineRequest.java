/*
 * Starts the medicine edit under task code 43. It builds a six-element array (actid, version, ts,
 * vkey, user ID and medicine record ID) that UserMedicineCallback reads by position, and replies
 * are parsed by a DelUserMedicineParser.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DelUserMedicineParser;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

/**
 * 离线报告,编辑药品,从
 *
 */
public class UserMedicineRequest extends AsyncRequest {
	ApiClient service = null;
	public UserMedicineRequest() {
		service = new ApiClient(new DelUserMedicineParser());
	}
	/**	 
	 * @param listener
	 * actid  接口名
	 * version  版本
	 * ts     时间戳
	 * vkey   用户标识串
	 * user_id  用户id
	 * usermedicine_id  用户药品id
	 */
	public void submit(final RequestCallback listener, final String actid, final String version, final String ts, final String vkey,
			final String user_id, final String usermedicine_id) {
		startTask(43, listener, new UserMedicineCallback(this), new String[]{actid, version, ts, vkey, user_id, usermedicine_id});
	}
}
