/*
 * On each page selection, stores it as currentPage, refreshes the pager controls, raises
 * loadedPage to the furthest position reached, never lowering it, and then asks for the next page
 * to be prefetched.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

class ExpertsPageListener implements ViewPager.OnPageChangeListener {

	final ExpertsActivity activity;
	
	ExpertsPageListener(ExpertsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position;
		activity.showPagerControls();
		if (activity.loadedPage < position) {
			activity.loadedPage = position;
		}
		activity.prefetchNextPage();
	}

}
