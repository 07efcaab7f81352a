/*
 * Serves the activity's mPageViews list as pager pages, and each page view is also its own key
 * object.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class EvaAsdasPagerAdapter extends android.support.v4.view.PagerAdapter {
	
	final EvaAsdasReportActivity activity;
	
	EvaAsdasPagerAdapter(EvaAsdasReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void finishUpdate(View arg0) {
		
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		
		// This works because instantiateItem returns the very view it added, so the key and the
		// view are the same object.
		return (arg0 == arg1);
	}
	
	/**
	 * Removes the view found at this position in mPageViews, not the passed object, so the list
	 * must still hold that view at that index.
	 */
	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) activity.mPageViews.get(arg1));	
	}
	
	@Override
	public Object instantiateItem(View arg0, int arg1) {

		((ViewPager) arg0).addView((View) activity.mPageViews.get(arg1));
		return activity.mPageViews.get(arg1);
	
	}
	
	@Override
	public int getCount() {
		// The page count follows mPageViews, so any change to that list must be followed by
		// notifying the pager.
		return activity.mPageViews.size();
	}
};
