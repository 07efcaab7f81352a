/*
 * Refreshes the activity's title each time a new page is selected; the scroll and scroll-state
 * callbacks do nothing.
 */
package com.valtenex.rmd.activity;

class DiaNycstandardPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final DiaNycstandardActivity activity;
	
	DiaNycstandardPageListener(DiaNycstandardActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.updateTitle();
	}
}
