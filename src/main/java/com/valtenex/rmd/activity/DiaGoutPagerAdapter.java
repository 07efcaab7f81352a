/*
 * Shows the activity's prebuilt page views in a ViewPager. A page's view is added when its
 * position is instantiated and removed when it is destroyed, and the view itself serves as the
 * page key. The page count is the size of activity.pages.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class DiaGoutPagerAdapter extends android.support.v4.view.PagerAdapter {

	final DiaGoutActivity activity;
	
	DiaGoutPagerAdapter(DiaGoutActivity activity){
		this.activity = activity;
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(activity.pages.get(position));
		// The page view itself is returned as the key, which the identity check in isViewFromObject
		// relies on.
		return activity.pages.get(position);
	}

	/**
	 * The view to remove is found by position in activity.pages, not through the passed key, so
	 * the list must keep its order while pages are attached.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.pages.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (object);
	}

	@Override
	public int getCount() {

		return activity.pages.size();
	}
	
	@Override
	public void finishUpdate(View container) {
	}
	
}
