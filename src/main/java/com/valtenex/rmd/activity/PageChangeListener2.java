package com.valtenex.rmd.activity;

/**
 * Forwards each a(int) value to setCrpValue with index 2. The other callbacks do nothing.
 */
class PageChangeListener2 implements
		android.support.v4.view.bi {
	final AssDas28HaqActivity activity;

	PageChangeListener2(AssDas28HaqActivity assDas28HaqActivity) {
		this.activity = assDas28HaqActivity;
	}

	public void b(int paramInt) {
	}

	public void a(int paramInt1, float paramFloat,
			int paramInt2) {
	}

	public void a(int paramInt) {
		this.activity.setCrpValue(2, paramInt);
	}
}
