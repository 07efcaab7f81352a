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
		// Works like switching the toggle on, but leaves hasDefault, the button image and the grid
		// unchanged.
		if (owner.mode == 4) {
			owner.rateDefaultLayout.setVisibility(View.VISIBLE);
			owner.info.rateId = 0;
			owner.info.rateName = "";
			owner.info.rateCount = "";
		}
		else if (owner.mode == 5) {
			owner.rateOnceLayout.setVisibility(View.VISIBLE);
			owner.info.rateOnceId = 0;
			owner.info.rateOnceName = "";
			owner.info.rateOnceCount = "";
		}
		owner.resetRates();
	}

}
