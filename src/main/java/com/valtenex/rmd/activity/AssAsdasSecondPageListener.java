package com.valtenex.rmd.activity;

import android.support.v4.view.bi;

/**
 * Forwards each position to showControls with 2 as the first argument.
 */
class AssAsdasSecondPageListener implements bi {

	final AssAsdasActivity activity;
	
	AssAsdasSecondPageListener(AssAsdasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(int arg0) {

	}

	@Override
	public void a(int position, float arg1, int arg2) {

	}

	@Override
	public void a(int position) {
		activity.showControls(2,position);
	}

}
