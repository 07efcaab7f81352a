/*
 * Reveals the free-entry area for the current rate step, clears that step's listed choice and then
 * has the dialog reset its rates. Mode 4 uses rateDefaultLayout and the usageRate fields, mode 5
 * uses rateOnceLayout and the usageOnce fields, and other modes only call resetRates.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class ShowHideClickListener implements OnClickListener {

	final MedicineSelectDialog owner;

	ShowHideClickListener(MedicineSelectDialog theDlg) {
		owner = theDlg;
	}

	@Override
	public void onClick(View v) {
		if (owner.mode == 4) {
			owner.rateDefaultLayout.setVisibility(View.VISIBLE);
			owner.info.usageRateId = 0;
			owner.info.usageRateName = "";
			owner.info.usageRateOther = "";
		}
		else if (owner.mode == 5) {
			owner.rateOnceLayout.setVisibility(View.VISIBLE);
			owner.info.usageOnceId = 0;
			owner.info.usageOnceName = "";
			owner.info.usageOnceOther = "";
		}
		owner.resetRates();
	}

}
