package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

/**
 * Forwards each position it receives to showControls with 1 as the first argument;
 * AssAsdasSecondPageListener passes 2.
 */
class AssAsdasEsrTensPageListener implements ViewPager.OnPageChangeListener {

	final AssAsdasActivity activity;
	
	public AssAsdasEsrTensPageListener(AssAsdasActivity activity) {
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
		activity.setScoreDigit(1,position);
	}

}
