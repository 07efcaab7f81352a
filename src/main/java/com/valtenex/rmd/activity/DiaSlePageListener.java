package com.valtenex.rmd.activity;

class DiaSlePageListener implements android.support.v4.view.bi {

	final DiaSleActivity activity;
	
	DiaSlePageListener(DiaSleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void b(int state) {
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
	}

	@Override
	public void a(int position) {
		// Only this callback acts, and it refreshes the title; the other two do nothing.
		activity.updateTitle();
	}
}
