package com.valtenex.rmd.activity;

/**
 * All three callbacks are empty, so registering this has no effect.
 */
class EvaAsdasPageListener implements android.support.v4.view.bi{

	final EvaAsdasReportActivity activity;
	
	EvaAsdasPageListener(EvaAsdasReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void b(int arg0) {
		
	}
	
	@Override
	public void a(int arg0, float arg1, int arg2) {
		
	}
	
	@Override
	public void a(int arg0) {
		
	}
}
