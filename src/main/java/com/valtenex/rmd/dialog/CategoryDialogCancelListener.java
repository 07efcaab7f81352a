/*
 * Cancel callback that CategoryDialog registers on its Dialog, keeping a reference back to the
 * owning picker.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class CategoryDialogCancelListener implements DialogInterface.OnCancelListener {

	final CategoryDialog owner;
	
	CategoryDialogCancelListener(CategoryDialog theDlg) {
		owner = theDlg;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {

	}

}
