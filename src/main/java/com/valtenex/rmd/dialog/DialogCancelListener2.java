package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnCancelListener {

	final MedicineSelectDialog owner;
	
	DialogCancelListener2(MedicineSelectDialog theDlg) {
		owner = theDlg;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// Runs whenever the dialog is cancelled. It passes submitButton as the view, and does
		// nothing when no listener is set.
		if (owner.cancelListener != null) {
			owner.cancelListener.onClick(owner.submitButton);
		}
	}

}
