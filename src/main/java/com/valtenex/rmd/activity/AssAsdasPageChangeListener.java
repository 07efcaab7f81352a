/*
 * Relays each ViewPager page selection to the activity's updateStep so its step display follows
 * the current page; scroll offsets and scroll state changes are ignored.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

class AssAsdasPageChangeListener implements ViewPager.OnPageChangeListener {

	final AssAsdasActivity activity;

	AssAsdasPageChangeListener(AssAsdasActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		activity.updateStep();
	}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
