/*
 * Exposes the activity's prebuilt pages to a ViewPager. A page is attached to the pager when
 * instantiated and detached when destroyed. The page view itself is returned as the key, so
 * isViewFromObject matches by identity.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class AssLnPagerAdapter extends PagerAdapter {
	final AssLnActivity activity;
	
	AssLnPagerAdapter(AssLnActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}
	
	@Override
	public Object instantiateItem(View view, int position) {
		ViewPager pager = (ViewPager) view;
		pager.addView(activity.pages.get(position));
		
		return activity.pages.get(position);
	}
	
	@Override
	public void destroyItem(View view, int position, Object object) {
		ViewPager pager = (ViewPager) view;
		pager.removeView(activity.pages.get(position));
	}
	
	@Override
	public void finishUpdate(View view) {
		
	}
}
