/*
 * Keeps AssGoutTwoActivity's title in step with the question pager by calling updateTitle each
 * time a page is selected; scroll callbacks do nothing.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final AssGoutTwoActivity activity;

    PageChangeListener(AssGoutTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateTitle();
    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
