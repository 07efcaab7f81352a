/*
 * Flips MedicineSelectDialog's hasDefault option and sets defaultButton's background to match. In
 * modes 4 and 5 it also shows or hides that step's input area, and it clears that step's listed
 * choice in both directions.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.valtenex.rmd.R;

class ToggleSwitchClickListener implements OnClickListener {

	final MedicineSelectDialog owner;

	ToggleSwitchClickListener(MedicineSelectDialog theDlg) {
		owner = theDlg;
	}

	@Override
	public void onClick(View v) {
		// Switching on shows the input area and zeroes the step's id, then resets rates and
		// redraws the grid, so no tile stays highlighted for the cleared choice.
		if (!owner.hasDefault) {
			owner.hasDefault = true;
			owner.defaultButton.setBackgroundResource(R.drawable.btn_agree);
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
			owner.gridAdapter.refresh();
		}
		else {
			// Switching off also hides defaultInfoButton and the input area and clears the same
			// fields, but it calls neither resetRates nor refresh, so the grid keeps its current
			// tiles until the next refresh.
			owner.hasDefault = false;
			owner.defaultInfoButton.setVisibility(View.INVISIBLE);
			owner.defaultButton.setBackgroundResource(R.drawable.btn_disagree);
			if (owner.mode == 4) {
				owner.rateDefaultLayout.setVisibility(View.INVISIBLE);
				owner.info.usageRateId = 0;
				owner.info.usageRateName = "";
				owner.info.usageRateOther = "";
			}
			else if (owner.mode == 5) {
				owner.rateOnceLayout.setVisibility(View.INVISIBLE);
				owner.info.usageOnceId = 0;
				owner.info.usageOnceName = "";
				owner.info.usageOnceOther = "";
			}
		}
	}
	
}
