/*
 * Closes the payment choice dialog from its cancel button, using cancel so the cancel listener
 * also runs.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class PaySelectCancelListener implements View.OnClickListener {
	final PaySelectDialog owner;

	PaySelectCancelListener(PaySelectDialog dialog) {
		this.owner = dialog;
	}

	public void onClick(View view) {
		if ((owner.dialog != null) && (owner.dialog.isShowing()))
			owner.dialog.cancel();
	}
}
