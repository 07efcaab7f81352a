/*
 * Updates the activity's title whenever the pager selects a new page; the scroll callbacks do
 * nothing.
 */
package com.valtenex.rmd.activity;

class GoutPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	GoutPageChangeListener(DiaGoutActivity activity) {
		this.activity = activity;
	}

	public void onPageScrolled(int i, float f, int j) {
	}

	public void onPageSelected(int i) {
		activity.updateTitle();
	}

	public void onPageScrollStateChanged(int i) {
	}

	final DiaGoutActivity activity;
}
