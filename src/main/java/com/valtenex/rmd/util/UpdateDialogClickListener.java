/*
 * Submit-button handler for the optional update dialog. A click starts the download through the
 * owning AppUpdater.
 */
package com.valtenex.rmd.util;

import android.view.View;

class UpdateDialogClickListener implements android.view.View.OnClickListener {
	final AppUpdater updater;

	UpdateDialogClickListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override 
	public void onClick(View v) {
		updater.startDownload();
	}
}
