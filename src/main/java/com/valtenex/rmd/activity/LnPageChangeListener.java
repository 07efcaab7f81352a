package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

class LnPageChangeListener implements ViewPager.OnPageChangeListener {
	final AssLnActivity activity;

	LnPageChangeListener(AssLnActivity assLnActivity) {
		this.activity = assLnActivity;
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public void onPageSelected(int i) {
		// The title follows the selected page. Scroll callbacks are ignored.
		this.activity.updateTitle();
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}
}
