/*
 * Reacts to a finished DownloadManager download by clearing the app's downloading flag and asking
 * the AppUpdater it was built with to install the package.
 */
package com.valtenex.rmd.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Installs the downloaded update once DownloadManager reports it complete.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
	final AppUpdater updater;

	DownloadCompleteReceiver(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other broadcast action is ignored.
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
			AppStatus.setDownloding(false);
			updater.installApk();
		}
	}
}
