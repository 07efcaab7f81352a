/*
 * Closes and clears the application's pushClient when a message with what 0 or 2 arrives; other
 * codes are ignored. The handler is bound to the looper of the thread that creates it.
 */
package com.valtenex.rmd.util;

import android.os.Handler;
import android.os.Message;

class ShutdownHandler extends Handler {
	final CkApplication application;
	ShutdownHandler(CkApplication application) {
		super();
		this.application = application;
	}
	
    @Override
    public void handleMessage(Message msg) {
    	switch(msg.what) {
		case 2:
			this.application.pushClient.close();
			this.application.pushClient = null;
			break;
		case 0:
			this.application.pushClient.close();
			this.application.pushClient = null;
			break;
		}
    }
}
