package com.valtenex.rmd.activity;

/**
 * das28 ESR滚动事件处理
 * @clsName Das28PageScrollListener
 *
 */
class Das28PageScrollListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final AssDas28HaqActivity activity;
	
	Das28PageScrollListener(AssDas28HaqActivity activity) {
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
		// Only onPageSelected acts here. The page position is forwarded unchanged as the second argument,
		// with 0 first.
		activity.setEsrValue(0, position);
	}

}
