/*
 * Feeds the fill screen's ViewPager from the activity's pages list. A page's view is added to the
 * pager when it is requested and removed when it is destroyed. The view itself serves as the page
 * key, so isViewFromObject is a plain identity test.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class PersonalInfoFillPagerAdapter extends PagerAdapter {
	final PersonalInfoFillActivity activity;
	
	PersonalInfoFillPagerAdapter(PersonalInfoFillActivity personalinfofillactivity)
	{
	    super();
	    activity = personalinfofillactivity;
	}

    @Override
    public Object instantiateItem(View view, int i)
    {
        ((ViewPager)view).addView((View)activity.pages.get(i));
        // The returned key is the page view itself, which isViewFromObject compares by reference.
        return activity.pages.get(i);
    }

    @Override
    public void destroyItem(View view, int i, Object obj)
    {
        ((ViewPager)view).removeView((View)activity.pages.get(i));
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        boolean flag;
        if (view == obj)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    @Override
    public int getCount()
    {
        // The count follows pages.size(); after the list changes, the pager needs
        // notifyDataSetChanged on this adapter to notice.
        return activity.pages.size();
    }

    @Override
    public void finishUpdate(View view)
    {
    }
}
