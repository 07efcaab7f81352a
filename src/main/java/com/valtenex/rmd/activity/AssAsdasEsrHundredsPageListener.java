package com.valtenex.rmd.activity;

class AssAsdasEsrHundredsPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener{

	final AssAsdasActivity activity;
	
	AssAsdasEsrHundredsPageListener(AssAsdasActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
	/**
	 * Calls setScoreDigit with a fixed first argument of 0, the ESR hundreds digit, and the index.
	 */
	@Override
	public void onPageSelected(int arg0) {
		activity.setScoreDigit(0, arg0);
		
	}

}
