/*
 * Pages the prebuilt views in activity.pages through a ViewPager. A page's view is added to the
 * pager when its position is created and removed when that position is destroyed.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页滑动适配器
 * 
 */
class DiaSlePagerAdapter extends android.support.v4.view.PagerAdapter {
	private final DiaSleActivity activity;
	
	DiaSlePagerAdapter(DiaSleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so an identity check is enough
		// to match a view to its key.
		return view == object;
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(activity.pages.get(position));
		return activity.pages.get(position);
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(activity.pages.get(position));
	}
	
	@Override
	public void finishUpdate(View container) {

	}
}
