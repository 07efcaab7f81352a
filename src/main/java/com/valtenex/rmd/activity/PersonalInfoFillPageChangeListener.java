/*
 * Registered for page changes of the fill screen's ViewPager, but all three callbacks are empty.
 * Selecting, scrolling or settling a page therefore triggers nothing from here.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

class PersonalInfoFillPageChangeListener implements ViewPager.OnPageChangeListener {
	final PersonalInfoFillActivity activity;
	
	PersonalInfoFillPageChangeListener(PersonalInfoFillActivity personalinfofillactivity)
	{
	    super();
	    activity = personalinfofillactivity;
	}
	
    @Override
    public void onPageSelected(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }
}
