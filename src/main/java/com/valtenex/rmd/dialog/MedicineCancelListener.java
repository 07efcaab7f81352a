/*
 * Forwards a cancel of MedicineSelectDialog's Dialog to the owner's cancelListener, passing
 * submitButton as the clicked view; when no listener is set, nothing happens.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class MedicineCancelListener implements DialogInterface.OnCancelListener {

	final MedicineSelectDialog owner;
	
	MedicineCancelListener(MedicineSelectDialog theDlg) {
		owner = theDlg;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (owner.cancelListener != null) {
			owner.cancelListener.onClick(owner.submitButton);
		}
	}

}
