/*
 * Click handler that closes the owning MedicineSelectDialog by calling its dismiss method.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {

	final MedicineSelectDialog owner;

	BackClickListener(MedicineSelectDialog theDlg) {
		owner = theDlg;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}

}
