/*
 * Closes the payment choice dialog when its default layout area is tapped.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class PaySelectOutsideListener implements View.OnClickListener {
	final PaySelectDialog owner;

	PaySelectOutsideListener(PaySelectDialog dialog) {
		this.owner = dialog;
	}

	public void onClick(View view) {
		if ((owner.dialog != null) && (owner.dialog.isShowing()))
			owner.dialog.cancel();
	}
}
