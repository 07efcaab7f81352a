/*
 * Passes each page selection in the HAQ report's ViewPager on to the activity's updatePageInfo
 * without the selected index. Scroll progress and scroll-state changes are ignored.
 */
package com.valtenex.rmd.activity;

class EvaHaqPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final EvaHaqReportActivity activity;

    EvaHaqPageChangeListener(EvaHaqReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int arg0) {
        activity.updatePageInfo();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
