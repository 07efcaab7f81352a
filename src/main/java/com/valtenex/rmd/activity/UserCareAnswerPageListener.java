/*
 * Page listener for the care answer pager that keeps the activity, but its selection, scroll and
 * scroll-state callbacks are empty, so page changes do nothing here.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

class UserCareAnswerPageListener implements ViewPager.OnPageChangeListener
{
    final UserCareAnswerActivity activity;
    
    UserCareAnswerPageListener(UserCareAnswerActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPageSelected(int value)
    {
        
    }
    
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels)
    {
        
    }
    
    @Override
    public void onPageScrollStateChanged(int value)
    {
        
    }
}
