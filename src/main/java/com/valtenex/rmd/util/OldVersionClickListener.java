/*
 * Submit-button handler for the forced-update dialog. A click starts the APK download through the
 * owning AppUpdater.
 */
package com.valtenex.rmd.util;

import android.view.View;

class OldVersionClickListener implements View.OnClickListener {
	final AppUpdater updater;
	
	OldVersionClickListener(AppUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public void onClick(View v) {
		updater.startDownload();
	}
}
