package com.valtenex.rmd.activity;

class EularPageChangeListener implements android.support.v4.view.bi {
	public EularPageChangeListener(DiaEularActivity activity) {
		this.activity = activity;
	}

	public void a(int i, float f, int j) {
	}

	/**
	 * Only the title is refreshed; the index i is not used.
	 */
	public void a(int i) {
		activity.updateTitle();
	}

	public void b(int i) {
	}

	final DiaEularActivity activity;
}
