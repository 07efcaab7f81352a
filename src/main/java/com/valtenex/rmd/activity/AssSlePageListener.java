/*
 * Asks the activity to refresh its title each time a page is selected; the new index is not passed
 * on or stored here.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

class AssSlePageListener implements ViewPager.OnPageChangeListener {
	final AssSleFragmentActivity activity;
	
	AssSlePageListener(AssSleFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int arg0) {
		activity.updateTitle();
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
}
