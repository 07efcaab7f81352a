/*
 * On cancel, tells the full-picture fetcher to exit running tasks early; loadImage clears this
 * flag before its next fetcher load.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class FullPicDismissListener implements DialogInterface.OnCancelListener {
	final FullPicDialog owner;

	FullPicDismissListener(FullPicDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.imageLoader.setExitTasksEarly(true);
	}
}
