/*
 * Maps the activity's getSortOrder result to a handler message. A result of -1 sends what 4, which
 * UntowardEffectHandler turns into startSaveThread. A result of 1 sends what 3, which becomes
 * prepareAndSave. Any other value sends nothing.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

/**
 * 检查状态并发送消息
 * 
 */
class StatusPollTask 
    implements Runnable {
    
    final UntowardEffectDetailActivity activity;
	
	StatusPollTask(UntowardEffectDetailActivity ctx) {
		this.activity = ctx;
	}
	
	@Override
    public void run() {
	    int type = activity.getSortOrder();
	    
        Message message = activity.handler.obtainMessage();
        
        switch (type) {
        case -1: {
            message.what = 4;
            activity.handler.sendMessage(message);
            break;
        } 
        case 1: {
            message.what = 3;
            activity.handler.sendMessage(message);
        }
        default:;
        }
	}
}
