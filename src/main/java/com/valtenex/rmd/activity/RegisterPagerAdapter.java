/*
 * Pages the registration flow through the activity's pageViews list. Each page's key object is the
 * page view itself, which is added to the ViewPager when instantiated and removed when destroyed.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class RegisterPagerAdapter extends PagerAdapter {
	final RegisterActivity activity;

	RegisterPagerAdapter(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) this.activity.pageViews.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return this.activity.pageViews.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.activity.pageViews.get(position));
		return this.activity.pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This identity check works because instantiateItem returns the page view itself as the
		// key.
		return view == object;
	}
}
