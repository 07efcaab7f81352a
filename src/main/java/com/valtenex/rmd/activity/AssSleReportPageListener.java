/*
 * Listens to page changes on the report pager but takes no action for any of them: selection,
 * scrolling and state changes are all ignored.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

class AssSleReportPageListener implements ViewPager.OnPageChangeListener {
	final AssSleReportFragmentActivity activity;
	
	AssSleReportPageListener(AssSleReportFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int arg0) {
    }
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
    	
    }

	@Override
    public void onPageScrollStateChanged(int arg0) {
    	
    }
}
