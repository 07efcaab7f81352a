package com.valtenex.rmd.activity;

/**
 * ViewPager页面选中事件处理
 * @clsName Das28PageSelectedListener
 *
 */
class Das28PageSelectedListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final AssDas28HaqActivity activity;
	
	Das28PageSelectedListener(AssDas28HaqActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		
	}

	// 页面选中
	@Override
	public void onPageSelected(int position) {
        // Only onPageSelected does anything here, and its position argument is not passed to
        // updateStepTitle.
        activity.updateStepTitle();
	}

}
