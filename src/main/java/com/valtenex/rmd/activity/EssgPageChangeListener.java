/*
 * Refreshes the activity's title whenever the pager selects a new page; the page index is not
 * passed on, and scroll progress and state changes are ignored.
 */
package com.valtenex.rmd.activity;

class EssgPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final DiaEssgActivity activity;

    EssgPageChangeListener(DiaEssgActivity diaessgactivity)
    {
        activity = diaessgactivity;
    }

    public void onPageSelected(int i)
    {
        activity.updateTitle();
    }

    public void onPageScrolled(int i, float f, int j)
    {
    }

    public void onPageScrollStateChanged(int i)
    {
    }
}
