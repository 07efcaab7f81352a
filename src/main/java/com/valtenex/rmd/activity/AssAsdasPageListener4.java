package com.valtenex.rmd.activity;

import android.support.v4.view.bi;

/**
 * Forwards each position it receives to showControls with 1 as the first argument;
 * AssAsdasSecondPageListener passes 2.
 */
class AssAsdasPageListener4 implements bi {

	final AssAsdasActivity activity;
	
	public AssAsdasPageListener4(AssAsdasActivity activity) {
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
		activity.showControls(1,position);
	}

}
