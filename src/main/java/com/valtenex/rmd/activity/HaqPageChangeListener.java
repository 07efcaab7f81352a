/*
 * Updates the activity's title each time the pager settles on a new page. Scroll progress and
 * scroll-state events are ignored.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

class HaqPageChangeListener implements ViewPager.OnPageChangeListener
{
	final AssHaqActivity activity;
	
	HaqPageChangeListener(AssHaqActivity assHaqActivity)
	{
		activity = assHaqActivity;
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {}

	//选择以后
	@Override
	public void onPageSelected(int i)
	{
		activity.updateTitle();
	}

	@Override
	public void onPageScrollStateChanged(int i) {}
}
