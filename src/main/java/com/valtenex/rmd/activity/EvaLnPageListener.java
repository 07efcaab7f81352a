/*
 * Listens for page changes on an EvaLnReportActivity pager; all three callbacks are empty, so
 * scrolling and selecting pages trigger nothing.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

class EvaLnPageListener implements ViewPager.OnPageChangeListener {

	final EvaLnReportActivity activity;
	
	EvaLnPageListener(EvaLnReportActivity activity) {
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
