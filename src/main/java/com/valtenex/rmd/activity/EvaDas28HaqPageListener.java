package com.valtenex.rmd.activity;

class EvaDas28HaqPageListener implements android.support.v4.view.bi{

	final EvaDas28HaqReportActivity activity;
	
	EvaDas28HaqPageListener(EvaDas28HaqReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void b(int arg0) {
		
	}
	
	@Override
	public void a(int arg0, float arg1, int arg2) {
		
	}
	
	/**
	 * Only a(int) acts. It calls updateStepTitle and does not use the index.
	 */
	@Override
	public void a(int arg0) {
		activity.updateStepTitle();
	}

}
