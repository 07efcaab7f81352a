/*
 * Serves the dialog's prebuilt page views to its pager. Each page view is both the view added to
 * the container and the key object, and isViewFromObject compares the two by identity.
 */
package com.valtenex.rmd.dialog;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class UserActivityPagerAdapter extends PagerAdapter
{

    final UserActivityDialog owner;

    private ArrayList pages;
    /**
     * Counted once, at construction, so changes to pages made later are not reflected until a new
     * adapter is created, which buildPages does each time it runs.
     */
    private int pageTotal;

    public UserActivityPagerAdapter(UserActivityDialog owner, ArrayList pages)
    {
        super();
        this.owner = owner;
        this.pages = pages;
        this.pageTotal = pages == null ? 0 : pages.size();
    }

    // 返回 POSITION_NONE，数据变化时重建所有页
    @Override
    public int getItemPosition(Object object)
    {
        return -2;
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        ((ViewPager)container).addView( (View)pages.get( position ) );
        // Returning the view itself as the key lets destroyItem cast it back to a View and remove
        // it.
        return pages.get( position );
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        View view = (View)object;
        ((ViewPager)container).removeView( view );
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    @Override
    public int getCount()
    {
        return pageTotal;
    }

    @Override
    public void finishUpdate(View container)
    {}
}
