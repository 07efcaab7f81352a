/*
 * Listens for the app's exit-action broadcast and starts an ExitWatchdogThread, which kills the
 * process once the application is no longer in the foreground. Other actions are ignored.
 */
package com.valtenex.rmd.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExitAppReceiver extends BroadcastReceiver {
	final CkApplication application;
	ExitAppReceiver(CkApplication application) {
		this.application = application;
	}
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Extract the action included in the Intent
		final String action = intent.getAction();
		if ("com.valtenex.rmd.activity.action_exit_app".equals(action)) {
			ExitWatchdogThread exitThead = new ExitWatchdogThread(this);
			exitThead.start();
		}
	}
}
