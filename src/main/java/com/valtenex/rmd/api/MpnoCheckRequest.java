package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.SendVerifyCodeParser;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class MpnoCheckRequest extends AsyncRequest {
	ApiClient service = null;
	public MpnoCheckRequest() {
		service = new ApiClient(new SendVerifyCodeParser());
	}
	
	public void cancelPending() {
		// Cancels the request that submit started under request code 3.
		cancelTask(3);
	}
	/**
	 * 
	 * @param listener
	 * @param mpno 手机号(提交前加密)
	 * @param type 验证码类型
	 */
	public void submit(final RequestCallback listener, final String mpno, final String type) {
		// mpno is plain text here; the callback encrypts it.
		startTask(3, listener, new MpnoCheckCallback(this), new String[]{mpno, type});
	}
}
