/*
 * Cancel listener for the payment choice dialog; its handler is empty, so cancelling triggers no
 * further work.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class PaySelectDismissListener implements DialogInterface.OnCancelListener {
	final PaySelectDialog owner;

	PaySelectDismissListener(PaySelectDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
