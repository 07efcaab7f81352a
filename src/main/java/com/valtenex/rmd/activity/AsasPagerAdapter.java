package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class AsasPagerAdapter extends android.support.v4.view.y
{

    final DiaAsasActivity activity;

    AsasPagerAdapter(DiaAsasActivity diaasasactivity)
    {
        super();
        activity = diaasasactivity;
    }

    /**
     * Adds the view at i and returns it as the page key. a(View, Object) compares by identity, so
     * the key and the view must be one object.
     */
    public Object a(View view, int i)
    {
        ((ViewPager)view).addView((View)activity.pages.get(i));
        return activity.pages.get(i);
    }

    public void a(View view, int i, Object obj)
    {
        ((ViewPager)view).removeView((View)activity.pages.get(i));
    }

    public boolean a(View view, Object obj)
    {
        return view == obj;
    }

    public int b()
    {
        return activity.pages.size();
    }

    public void b(View view)
    {
    }
}
