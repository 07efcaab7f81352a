package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class AsasPagerAdapter extends android.support.v4.view.PagerAdapter
{

    final DiaAsasActivity activity;

    AsasPagerAdapter(DiaAsasActivity diaasasactivity)
    {
        super();
        activity = diaasasactivity;
    }

    /**
     * Adds the view at i and returns it as the page key. isViewFromObject compares by identity, so
     * the key and the view must be one object.
     */
    public Object instantiateItem(View view, int i)
    {
        ((ViewPager)view).addView((View)activity.pages.get(i));
        return activity.pages.get(i);
    }

    public void destroyItem(View view, int i, Object obj)
    {
        ((ViewPager)view).removeView((View)activity.pages.get(i));
    }

    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    public int getCount()
    {
        return activity.pages.size();
    }

    public void finishUpdate(View view)
    {
    }
}
