/*
 * Starts payment of one order string on a new thread. PayRunnable uses the held activity and posts
 * the result to the given handler.
 */
package com.valtenex.rmd.util;

import android.app.Activity;
import android.os.Handler;

public class AlipayHelper {
	Activity activity;
	
	public AlipayHelper(Activity activity) {
		this.activity = activity;
	}
	
	public void pay(String orderInfo, Handler mHandler) {
		Runnable payRunnable = new PayRunnable(this, orderInfo, mHandler);
		new Thread(payRunnable).start();
	}
}
