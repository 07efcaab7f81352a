package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;

/**
 * Only onPageSelected does anything: it refreshes the activity title and ignores the index. The other
 * callbacks are empty.
 */
class ConsultPageChangeListener implements ViewPager.OnPageChangeListener {
    final ConsultDetailActivity activity;

    ConsultPageChangeListener(ConsultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        activity.updateTitle();
    }
}
