/*
 * Forwards each page selection to the activity by calling setDecimalDigit with 2 as the first
 * argument and the selected page index as the second, so swiping to page 7 passes (2, 7).
 */
package com.valtenex.rmd.activity;

class AssAsdasCrpTenthsPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final AssAsdasActivity activity;
	
	AssAsdasCrpTenthsPageListener(AssAsdasActivity activity){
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

		activity.setDecimalDigit(2,position);
	}

}
