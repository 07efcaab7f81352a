package com.valtenex.rmd.activity;

import android.support.v4.view.bi;

/**
 * Holds a reference to EvaUprReportActivity but takes no action on any callback.
 */
class EvaUprPageListener implements bi {

	final EvaUprReportActivity activity;
	
	EvaUprPageListener(EvaUprReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(int state) {

	}

	@Override
	public void a(int position, float arg1, int arg2) {

	}

	@Override
	public void a(int position) {

	}

}
