package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

/**
 * Forwards each position to showControls with 2 as the first argument.
 */
class AssAsdasSecondPageListener implements ViewPager.OnPageChangeListener {

	final AssAsdasActivity activity;
	
	AssAsdasSecondPageListener(AssAsdasActivity activity) {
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
		activity.setScoreDigit(2,position);
	}

}
