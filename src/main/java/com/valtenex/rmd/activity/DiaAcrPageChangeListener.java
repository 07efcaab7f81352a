/*
 * Forwards each ViewPager page selection to the activity's updateTitle so the title follows the
 * current page; scroll events are ignored.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

class DiaAcrPageChangeListener implements ViewPager.OnPageChangeListener {

	final DiaAcrActivity activity;

	DiaAcrPageChangeListener(DiaAcrActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		activity.updateTitle();
	}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
