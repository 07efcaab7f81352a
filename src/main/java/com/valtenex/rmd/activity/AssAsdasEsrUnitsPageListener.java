/*
 * Receives page events from one ViewPager and passes only the newly selected index on to the
 * owning activity; scroll progress and state changes are ignored.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

/**
 * Forwards each selected position to setScoreDigit as the ESR ones digit (2).
 */
class AssAsdasEsrUnitsPageListener implements ViewPager.OnPageChangeListener {

	final AssAsdasActivity activity;
	
	AssAsdasEsrUnitsPageListener(AssAsdasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// For example, settling on page 7 calls setScoreDigit(2, 7).
		activity.setScoreDigit(2,position);
	}

}
