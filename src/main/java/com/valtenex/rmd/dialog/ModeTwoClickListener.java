/*
 * Selects rate type 2: it sets the owner's rateType and marks only weeklyIcon as chosen, clearing
 * dailyIcon and monthlyIcon, so the three icons behave like radio buttons.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.valtenex.rmd.R;

class ModeTwoClickListener implements OnClickListener {

	final MedicineSelectDialog owner;

	ModeTwoClickListener(MedicineSelectDialog theDlg) {
		owner = theDlg;
	}

	@Override
	public void onClick(View v) {
		owner.rateType = 2;
		owner.dailyIcon.setImageResource(R.drawable.btn_uncircle);
		owner.weeklyIcon.setImageResource(R.drawable.btn_encircle);
		owner.monthlyIcon.setImageResource(R.drawable.btn_uncircle);
	}
	
}
