/*
 * Pages a ViewPager through the activity's prebuilt page views. instantiateItem adds the view at a
 * position and returns that view as its key, destroyItem removes it again, and the page count
 * follows the size of the pages list.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class EssgPagerAdapter extends android.support.v4.view.PagerAdapter {

	EssgPagerAdapter(DiaEssgActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView(activity.pages.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(activity.pages.get(position));
		// The page view itself is the returned key, which isViewFromObject compares by identity.
		return activity.pages.get(position);
	}

	@Override
	public void finishUpdate(View view) {
	}

	private final DiaEssgActivity activity;
}
