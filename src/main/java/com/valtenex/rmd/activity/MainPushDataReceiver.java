/*
 * Records push data carried by a broadcast into AppStatus so it can be acted on later. Only the
 * one action string below is handled, and any other action is ignored.
 */
package com.valtenex.rmd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtenex.rmd.util.AppStatus;

class MainPushDataReceiver extends BroadcastReceiver {
    final MainActivity activity;

	MainPushDataReceiver(MainActivity a) {
		this.activity = a;
	}

	@Override
    public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.cinkat.rmd.get_push_data")) {
			AppStatus.setNeedGetPushData(true);
			
			// Missing int extras default to 0 and missing string extras come back null, and these
			// values are stored as they are.
			AppStatus.setNeedGetPushDataType(intent.getIntExtra("jump_type", 0));
			AppStatus.setNeedGetPushDataId(intent.getIntExtra("jump_id", 0));
			AppStatus.setNeedGetPushDataTitle(intent.getStringExtra("jump_title"));
			AppStatus.setNeedGetPushDataContent(intent.getStringExtra("jump_content"));
        }
    }
}
