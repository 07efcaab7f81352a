/*
 * Passes each selected pager page index to the activity's setDecimalDigit as the second argument.
 * The first argument is always 3, and the scroll callbacks do nothing.
 */
package com.valtenex.rmd.activity;

class AssAsdasCrpHundredthsPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener{
	final AssAsdasActivity activity;
	
	AssAsdasCrpHundredthsPageListener(AssAsdasActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
	@Override
	public void onPageSelected(int arg0) {
		activity.setDecimalDigit(3, arg0);
		
	}
}
