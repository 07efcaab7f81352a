/*
 * Page change listener for the report pager. Every callback is empty, so changing pages triggers
 * nothing.
 */
package com.valtenex.rmd.activity;

class EvaAsdasPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener{

	final EvaAsdasReportActivity activity;
	
	EvaAsdasPageListener(EvaAsdasReportActivity activity) {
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
		
	}
}
