package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Pages are the views of the given list. Each page's key object is the view itself, so
 * isViewFromObject compares by identity.
 */
class ListPagerAdapter extends android.support.v4.view.PagerAdapter
{
	final AssDas28HaqActivity activity;
	ArrayList views;

	public ListPagerAdapter(AssDas28HaqActivity assDas28HaqActivity,
			ArrayList paramArrayList)
	{
		this.activity = assDas28HaqActivity;
		this.views = paramArrayList;
	}

	public Object instantiateItem(View paramView, int paramInt)
	{
		((ViewPager)paramView).addView((View)this.views.get(paramInt));
		return this.views.get(paramInt);
	}

	public void destroyItem(View paramView, int paramInt, Object paramObject)
	{
		((ViewPager)paramView).removeView((View)this.views.get(paramInt));
	}

	public boolean isViewFromObject(View paramView, Object paramObject)
	{
		return paramView == paramObject;
	}

	public int getCount()
	{
		return this.views.size();
	}

	public void finishUpdate(View paramView)
	{
	}
}
