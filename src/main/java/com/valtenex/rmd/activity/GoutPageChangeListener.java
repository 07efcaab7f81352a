package com.valtenex.rmd.activity;

class GoutPageChangeListener implements android.support.v4.view.bi {
	GoutPageChangeListener(DiaGoutActivity activity) {
		this.activity = activity;
	}

	public void a(int i, float f, int j) {
	}

	public void a(int i) {
		// Only the title is refreshed; the index i is not used.
		activity.updateTitle();
	}

	public void b(int i) {
	}

	final DiaGoutActivity activity;
}
