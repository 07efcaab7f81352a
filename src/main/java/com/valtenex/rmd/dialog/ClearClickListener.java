/*
 * Click handler that closes the owning MedicineSelectDialog through its dismiss method.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class ClearClickListener implements OnClickListener {

	final MedicineSelectDialog owner;

	ClearClickListener(MedicineSelectDialog theDlg) {
		owner = theDlg;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}

}
