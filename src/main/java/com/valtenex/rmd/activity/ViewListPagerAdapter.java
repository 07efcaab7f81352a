/*
 * Pager adapter over a list of page views supplied by the caller, with each view serving as its
 * own key object.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class ViewListPagerAdapter extends PagerAdapter {
	final AssAsdasActivity activity;

    public ViewListPagerAdapter(AssAsdasActivity assAsdasActivity,
			ArrayList pageViews) {
		super();
		this.activity = assAsdasActivity;
		// The list reference is kept rather than copied, so getCount reflects later changes to
		// that same list.
		this.pageViews = pageViews;
	}
	ArrayList pageViews;
    
    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView((View) pageViews.get(arg1));
        // Returning the view itself is what lets isViewFromObject match a page by identity.
        return pageViews.get(arg1);
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) pageViews.get(arg1));
    }

    @Override
    public void finishUpdate(View arg0) {
    }
}
