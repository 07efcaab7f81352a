/*
 * Serves the detail activity's prebuilt pageViews to a ViewPager, adding a page on instantiate and
 * removing it on destroy. Each page view is itself the key object, which is why isViewFromObject
 * compares by identity.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class AssLnDetailPagerAdapter extends PagerAdapter {
	final AssLnDetailActivity activity;
	
	AssLnDetailPagerAdapter(AssLnDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

	@Override
	public int getCount() {
		return activity.pageViews.size();
	}
	
	@Override
	public Object instantiateItem(View view, int position) {
		ViewPager pager = (ViewPager) view;
		// The view at this position must have no parent when the pager asks for it, or addView
		// throws.
		pager.addView(activity.pageViews.get(position));
		
		return activity.pageViews.get(position);
	}
	
	@Override
	public void destroyItem(View view, int position, Object object) {
		ViewPager pager = (ViewPager) view;
		pager.removeView(activity.pageViews.get(position));
	}
	
	@Override
	public void finishUpdate(View view) {
		
	}
}
