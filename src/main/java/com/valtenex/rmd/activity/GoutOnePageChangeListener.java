package com.valtenex.rmd.activity;

import android.support.v4.view.bi;

/**
 * 痛风评估页变换.
 * 
 *
 */
class GoutOnePageChangeListener implements bi {

	final AssGoutOneFragmentActivity activity;

	GoutOnePageChangeListener(AssGoutOneFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position) {
		// The title is recomputed from activity state on each call. The position argument is not
		// used.
		activity.updateTitle();
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void b(int state) {
		
	}
}
