package com.valtenex.rmd.activity;

class EvaDas28HaqPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener{

	final EvaDas28HaqReportActivity activity;
	
	EvaDas28HaqPageListener(EvaDas28HaqReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
	/**
	 * Only onPageSelected acts. It calls updateStepTitle and does not use the index.
	 */
	@Override
	public void onPageSelected(int arg0) {
		activity.updateStepTitle();
	}

}
