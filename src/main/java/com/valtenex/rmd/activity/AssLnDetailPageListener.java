/*
 * Keeps the detail activity in step with swipes. Each page selection stores the new index as step,
 * then refreshes the title and the indicator, so both see the updated step.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

class AssLnDetailPageListener implements ViewPager.OnPageChangeListener {
	final AssLnDetailActivity activity;
	
	AssLnDetailPageListener(AssLnDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {
		activity.step = arg0;
		activity.updateTitle();
		activity.refreshIndicator();
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
}
