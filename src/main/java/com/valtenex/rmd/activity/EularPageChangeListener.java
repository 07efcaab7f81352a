/*
 * Refreshes the activity's title each time a new page is selected, whether by swipe or by
 * setCurrentItem; the scrolling callbacks do nothing.
 */
package com.valtenex.rmd.activity;

class EularPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	public EularPageChangeListener(DiaEularActivity activity) {
		this.activity = activity;
	}

	public void onPageScrolled(int i, float f, int j) {
	}

	public void onPageSelected(int i) {
		activity.updateTitle();
	}

	public void onPageScrollStateChanged(int i) {
	}

	final DiaEularActivity activity;
}
