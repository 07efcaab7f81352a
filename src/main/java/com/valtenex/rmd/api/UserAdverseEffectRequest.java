/*
 * Starts the adverse-reaction edit under task code 55. It builds a six-element array in the order
 * UserAdverseEffectCallback reads it, and replies are parsed by a DelUserUntowardEffectParser.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DelUserUntowardEffectParser;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

/**
 * 离线报告,编辑不良反应,从
 *
 */
public class UserAdverseEffectRequest extends AsyncRequest {
	ApiClient service = null;
	public UserAdverseEffectRequest() {
		service = new ApiClient(new DelUserUntowardEffectParser());
	}
	/**	 
	 * @param listener
	 * actid  接口名
	 * version  版本
	 * ts     时间戳
	 * vkey   用户标识串
	 * user_id  用户id
	 * useruntowardeffect_id  用户不良反应id
	 */
	public void submit(final RequestCallback listener, final String actid, final String version, final String ts, final String vkey,
			final String user_id, final String useruntowardeffect_id) {
		// The callback maps by position only, so swapping any two arguments sends their values
		// under each other's field names.
		startTask(55, listener, new UserAdverseEffectCallback(this), new String[]{actid, version, ts, vkey, user_id, useruntowardeffect_id});
	}
}
