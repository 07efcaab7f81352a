/*
 * Serves the activity's pages list to a ViewPager, reading it anew on each call, adding a page's
 * view to the pager when instantiated and removing that view when destroyed.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

class EvaLnPagerAdapter extends PagerAdapter {

	final EvaLnReportActivity activity;

	EvaLnPagerAdapter(EvaLnReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) activity.pages.get(position));
		// The page view itself is returned as the page key, which isViewFromObject then matches by
		// identity.
		return activity.pages.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) activity.pages.get(position));
	}

	@Override
	public boolean isViewFromObject(View container, Object object) {
		// Identity comparison works because each key is the very view added to the pager.
		return container == object;
	}

	@Override
	public void finishUpdate(View arg0) {

	}

}
