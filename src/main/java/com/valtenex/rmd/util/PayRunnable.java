/*
 * Runs the blocking PayTask.pay call for one order off the UI thread and posts the raw result
 * string to the caller's handler.
 */
package com.valtenex.rmd.util;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
	final AlipayHelper helper;
	private final String orderInfo;
	private final Handler handler;

    PayRunnable(AlipayHelper helper, String orderInfo, Handler mHandler) {
    	this.helper = helper;
    	this.orderInfo = orderInfo;
    	this.handler = mHandler;
    }
    
    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(this.helper.activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo);
        Message msg = new Message();
        // The receiving handler must check for what 99 to recognise the payment result in obj.
        msg.what = 99;
        msg.obj = result;
        this.handler.sendMessage(msg);
    }

}
