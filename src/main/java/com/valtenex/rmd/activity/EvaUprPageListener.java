/*
 * Listens for page changes on an EvaUprReportActivity pager; every callback is empty, so page
 * scrolling and selection have no effect.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

class EvaUprPageListener implements ViewPager.OnPageChangeListener {

	final EvaUprReportActivity activity;
	
	EvaUprPageListener(EvaUprReportActivity activity) {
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

	}

}
