package com.valtenex.rmd.activity;

/**
 * Forwards each a(int) value to setEsrValue with index 1. The other callbacks do nothing.
 */
class PageChangeListenerA1 implements android.support.v4.view.bi {
	final AssDas28HaqActivity activity;

	PageChangeListenerA1(AssDas28HaqActivity assDas28HaqActivity) {
		this.activity = assDas28HaqActivity;
	}

	public void b(int paramInt) {
	}

	public void a(int paramInt1, float paramFloat,
			int paramInt2) {
	}

	public void a(int paramInt) {
		this.activity.setEsrValue(1, paramInt);
	}
}
