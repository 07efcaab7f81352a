/*
 * Moves the Ln questionnaire back one page when clicked. It refreshes the picture list first, then
 * lowers `step` by one and updates the buttons before paging.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class LnNextClickListener implements View.OnClickListener {
	final AssLnActivity activity;

	LnNextClickListener(AssLnActivity assMadrsActivity) {
		activity = assMadrsActivity;
	}

	public void onClick(View view) {
		activity.refreshPicList();
		final AssLnActivity assLnActivity = this.activity;
		assLnActivity.step = (-1 + assLnActivity.step);

		this.activity.updateButtons();

		// The pager animates to `step`, so the button state matches the page as it arrives.
		this.activity.pager.setCurrentItem(this.activity.step, true);
	}
}
