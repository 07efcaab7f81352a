/*
 * Handles the pay button: forwards the click to the caller's listener first, then cancels the
 * dialog.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class PaySelectButtonListener implements View.OnClickListener {
	final PaySelectDialog owner;

	PaySelectButtonListener(PaySelectDialog dialog) {
		this.owner = dialog;
	}

	public void onClick(View view) {
		// Null until setClickListener is called; the button then only closes the dialog.
		if (owner.clickListener != null)
			owner.clickListener.onClick(view);

		if ((owner.dialog != null) && (owner.dialog.isShowing()))
			owner.dialog.cancel();
	}
}
