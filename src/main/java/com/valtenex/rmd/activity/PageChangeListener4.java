package com.valtenex.rmd.activity;

/**
 * All three callbacks are empty, so page changes have no effect here.
 */
class PageChangeListener4 implements android.support.v4.view.bi {
	final PersonalInfoActivity activity;

	PageChangeListener4(PersonalInfoActivity ownerActivity) {
		activity = ownerActivity;
	}

	@Override
	public void b(int value) {
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
	}

	@Override
	public void a(int value) {
	}
}
