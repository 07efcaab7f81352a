/*
 * Supplies the activity's pages list to a ViewPager on each call, adding the page at a position to
 * the pager when it is instantiated and removing it again when destroyed.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

class EvaUprPagerAdapter extends PagerAdapter {

	final EvaUprReportActivity activity;

	EvaUprPagerAdapter(EvaUprReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) activity.pages.get(position));
		// Returns the added view as the page key, so the key and the displayed view are the same
		// object.
		return activity.pages.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) activity.pages.get(position));
	}

	@Override
	public boolean isViewFromObject(View container, Object object) {
		// Matches by identity, which holds because instantiateItem returns the view it added.
		return container == object;
	}

	@Override
	public void finishUpdate(View arg0) {

	}

}
