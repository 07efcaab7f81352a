package com.valtenex.rmd.activity;

/**
 * Forwards each onPageSelected value to setCrpValue with index 1. The other callbacks do nothing.
 */
class AssDas28CrpUnitsWheelListener implements
		android.support.v4.view.ViewPager.OnPageChangeListener {
	final AssDas28HaqActivity activity;

	AssDas28CrpUnitsWheelListener(AssDas28HaqActivity assDas28HaqActivity) {
		this.activity = assDas28HaqActivity;
	}

	public void onPageScrollStateChanged(int paramInt) {
	}

	public void onPageScrolled(int paramInt1, float paramFloat,
			int paramInt2) {
	}

	public void onPageSelected(int paramInt) {
		this.activity.setCrpValue(1, paramInt);
	}
}
