/*
 * Calls updateTitle on DiaSleActivity whenever a new page is selected; the scroll callbacks do
 * nothing.
 */
package com.valtenex.rmd.activity;

class DiaSlePageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final DiaSleActivity activity;
	
	DiaSlePageListener(DiaSleActivity activity){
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
