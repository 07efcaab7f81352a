package com.valtenex.rmd.activity;

class DiaNycstandardPageListener implements android.support.v4.view.bi {

	final DiaNycstandardActivity activity;
	
	DiaNycstandardPageListener(DiaNycstandardActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void b(int state) {
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
	}

	/**
	 * Only this callback acts, and it refreshes the title; the other two do nothing.
	 */
	@Override
	public void a(int position) {
		activity.updateTitle();
	}
}
