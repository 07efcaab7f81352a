/*
 * Gives EvaGoutReportActivity a ViewPager page-change listener whose selection, scroll and state
 * callbacks change no state.
 */
package com.valtenex.rmd.activity;

/**
 * Every callback is empty, so page changes trigger nothing here.
 */
class EvaGoutPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final EvaGoutReportActivity activity;

    EvaGoutPageChangeListener(EvaGoutReportActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike EvaHaqPageChangeListener, selecting a page does not refresh any page info.
     */
    @Override
    public void onPageSelected(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
