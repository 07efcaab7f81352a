/*
 * On each page selection it calls setDecimalDigit on AssAsdasActivity with 0 and the new page
 * index; scroll callbacks do nothing.
 */
package com.valtenex.rmd.activity;

class AssAsdasCrpTensPageListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{
    final AssAsdasActivity activity;
    AssAsdasCrpTensPageListener(AssAsdasActivity assasdasactivity)
    {
        activity = assasdasactivity;
    }

    public void onPageSelected(int i)
    {
        activity.setDecimalDigit(0, i);
    }

    public void onPageScrolled(int i, float f, int j)
    {
    }

    public void onPageScrollStateChanged(int i)
    {
    }
}
