package com.valtenex.rmd.activity;

/**
 * Forwards each onPageSelected value to setCrpValue with index 2. The other callbacks do nothing.
 */
class AssDas28CrpTenthsWheelListener implements
		android.support.v4.view.ViewPager.OnPageChangeListener {
	final AssDas28HaqActivity activity;

	AssDas28CrpTenthsWheelListener(AssDas28HaqActivity assDas28HaqActivity) {
		this.activity = assDas28HaqActivity;
	}

	public void onPageScrollStateChanged(int paramInt) {
	}

	public void onPageScrolled(int paramInt1, float paramFloat,
			int paramInt2) {
	}

	public void onPageSelected(int paramInt) {
		this.activity.setCrpValue(2, paramInt);
	}
}
