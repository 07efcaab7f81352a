package com.valtenex.rmd.activity;

/**
 * Only the single-int callback a reacts, by refreshing the page info. The other two callbacks
 * ignore events.
 */
class HaqPageChangeListener2 implements android.support.v4.view.bi {

    final EvaHaqReportActivity activity;

    HaqPageChangeListener2(EvaHaqReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int arg0) {
        activity.updatePageInfo();
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {
    }

    @Override
    public void b(int arg0) {
    }

}
