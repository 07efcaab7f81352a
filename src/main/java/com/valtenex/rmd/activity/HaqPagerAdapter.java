/*
 * Feeds the activity's prebuilt `pages` views to a ViewPager. Each page view is added to the pager
 * when needed and removed when dropped. The view itself is returned as the page key, so
 * `isViewFromObject` is a plain identity check.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class HaqPagerAdapter extends PagerAdapter
{
	final AssHaqActivity activity;
	
	HaqPagerAdapter(AssHaqActivity assHaqActivity)
	{
		activity = assHaqActivity;
	}

	@Override
	public void destroyItem(View view, int position, Object obj)
	{
		((ViewPager)view).removeView((View)activity.pages.get(position));
	}

	@Override
	public void finishUpdate(View view)
	{
	}

	@Override
	public int getCount()
	{
		return activity.pages.size();
	}

	@Override
	public Object instantiateItem(View view, int i)
	{
		((ViewPager)view).addView((View)activity.pages.get(i));
		return activity.pages.get(i);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj)
	{
		return view == obj ? true : false;
	}
}
