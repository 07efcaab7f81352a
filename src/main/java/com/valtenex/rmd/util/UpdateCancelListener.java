/*
 * Cancel handler for the version-check progress dialog. Backing out of the dialog cancels the
 * pending version request.
 */
package com.valtenex.rmd.util;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnCancelListener {
	final AppUpdater updater;

	UpdateCancelListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override 
	public void onCancel(DialogInterface dialog) {
		updater.versionChecker.cancelPending();
	}
}
