/*
 * Closes the full-picture dialog when its image is tapped, using cancel so the dialog's cancel
 * listener also runs.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class FullPicClickListener implements View.OnClickListener {
	final FullPicDialog owner;

	FullPicClickListener(FullPicDialog dialog) {
		this.owner = dialog;
	}

	public void onClick(View view) {
		if ((owner.dialog != null) && (owner.dialog.isShowing()))
			owner.dialog.cancel();
	}
}
