/*
 * Closes the photo dialog when the area around the buttons is clicked.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class OutsideClickListener implements View.OnClickListener {
    final PhotoSelectDialog owner;

	OutsideClickListener(PhotoSelectDialog outer) {
		owner = outer;
	}

	@Override
	public void onClick(View v) {
		if (owner.dialog != null) {
			if (owner.dialog.isShowing()) {
				owner.dialog.cancel();
			}
		}
	}

}
