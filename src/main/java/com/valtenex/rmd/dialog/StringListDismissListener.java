/*
 * Cancel listener for the string list dialog; its handler is empty, so cancelling does nothing
 * further.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class StringListDismissListener implements DialogInterface.OnCancelListener {
	final StringListDialog owner;

	StringListDismissListener(StringListDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
