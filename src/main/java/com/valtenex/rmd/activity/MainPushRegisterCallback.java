/*
 * Logs the outcome of push registration under the tag "TPush". Failure logs the token, error code
 * and message, and success logs the token; nothing else changes.
 */
package com.valtenex.rmd.activity;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class MainPushRegisterCallback implements XGIOperateCallback {
	final MainActivity activity;

	MainPushRegisterCallback(MainActivity a) {
		this.activity = a;
	}

	@Override
	public void onFail(Object arg0, int arg1, String arg2) {
		Log.w("TPush", "+++ register push fail. token:" + arg0 + ", errCode:" + arg1 + ",msg:" + arg2);
	}

	@Override
	public void onSuccess(Object arg0, int arg1) {
		Log.w("TPush", "+++ register push sucess. token:" + arg0);
	}
}
