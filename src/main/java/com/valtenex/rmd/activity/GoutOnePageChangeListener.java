/*
 * Updates the activity's title whenever the pager selects a new page; scroll progress and state
 * changes are ignored.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

/**
 * 痛风评估页变换.
 * 
 *
 */
class GoutOnePageChangeListener implements ViewPager.OnPageChangeListener {

	final AssGoutOneFragmentActivity activity;

	GoutOnePageChangeListener(AssGoutOneFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// This also fires on setCurrentItem calls that change the page, such as GoutOneHandler's
		// jump to the result page.
		activity.updateTitle();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
