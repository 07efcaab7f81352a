/*
 * Listens for the app's exit action, and for each matching broadcast starts a new ExitThread that
 * reaches App through the app field.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExitReceiver extends BroadcastReceiver {

	final App app;

	ExitReceiver(App dtApp) {
		app = dtApp;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		 if ( "com.valtenex.rmd.activity.action_exit_app".equals(intent.getAction()) ){
			new ExitThread(this).start();
		}
	}

}
