/*
 * Page change listener for the personal info pager. All three callbacks are empty, so scrolling or
 * selecting a page triggers nothing.
 */
package com.valtenex.rmd.activity;

class PersonalInfoPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final PersonalInfoActivity activity;

	PersonalInfoPageChangeListener(PersonalInfoActivity ownerActivity) {
		activity = ownerActivity;
	}

	@Override
	public void onPageScrollStateChanged(int value) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int value) {
	}
}
