/*
 * Selects rate type 3: it sets the owner's rateType and marks only monthlyIcon as chosen, clearing
 * dailyIcon and weeklyIcon, so the three icons behave like radio buttons.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.valtenex.rmd.R;

class ModeThreeClickListener implements OnClickListener {

	final MedicineSelectDialog owner;

	ModeThreeClickListener(MedicineSelectDialog theDlg) {
		owner = theDlg;
	}

	@Override
	public void onClick(View v) {
		owner.rateType = 3;
		owner.dailyIcon.setImageResource(R.drawable.btn_uncircle);
		owner.weeklyIcon.setImageResource(R.drawable.btn_uncircle);
		owner.monthlyIcon.setImageResource(R.drawable.btn_encircle);
	}
	
}
