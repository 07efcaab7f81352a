/*
 * Keeps the dialog's currentPage in step with the pager and redraws the page dots on each
 * selection; the scroll callbacks do nothing.
 */
package com.valtenex.rmd.dialog;

import android.support.v4.view.ViewPager;

class UserActivityPageChangeListener implements ViewPager.OnPageChangeListener
{

    final UserActivityDialog owner;

    UserActivityPageChangeListener(UserActivityDialog owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {}

    @Override
    public void onPageSelected(int position)
    {
        owner.currentPage = position;
        // refreshPageIndex pushes currentPage to the indicator only when there is more than one
        // page.
        owner.refreshPageIndex();
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {}

}
