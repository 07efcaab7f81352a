/*
 * Broadcast receiver that holds a CkApplication. Its onReceive takes no action for any intent.
 */
package com.valtenex.rmd.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PlaceholderReceiver extends BroadcastReceiver {
	final CkApplication application;
	public PlaceholderReceiver(CkApplication app) {
		this.application = app;
	}
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
	}
}
