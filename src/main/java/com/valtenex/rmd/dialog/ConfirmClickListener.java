/*
 * Click handler that calls loadData on the owning MedicineSelectDialog, without dismissing it.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class ConfirmClickListener implements OnClickListener {

	final MedicineSelectDialog owner;

	ConfirmClickListener(MedicineSelectDialog theDlg) {
		owner = theDlg;
	}

	@Override
	public void onClick(View v) {
		owner.loadData();
	}

}
