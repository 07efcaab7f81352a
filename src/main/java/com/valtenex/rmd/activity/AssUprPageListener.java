/*
 * Asks the activity to refresh its title on every page selection; the selected index is not stored
 * here.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

class AssUprPageListener implements ViewPager.OnPageChangeListener {
	final AssUprActivity activity;
	
	AssUprPageListener(AssUprActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {

		activity.updateTitle();
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
}
