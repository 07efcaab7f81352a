package com.valtenex.rmd.activity;

class AssAsdasPageSelectListener implements android.support.v4.view.ViewPager.OnPageChangeListener{

	final AssAsdasActivity activity;
	
	AssAsdasPageSelectListener(AssAsdasActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
	/**
	 * Calls updatePage with a fixed first argument of 0 and the index.
	 */
	@Override
	public void onPageSelected(int arg0) {
		activity.setScoreDigit(0, arg0);
		
	}

}
