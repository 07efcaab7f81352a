package com.valtenex.rmd.activity;

/**
 * Every callback is empty, so page changes trigger nothing here.
 */
class GoutPageChangeListener2 implements android.support.v4.view.bi {

    final EvaGoutReportActivity activity;

    GoutPageChangeListener2(EvaGoutReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int arg0) {
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {
    }

    @Override
    public void b(int arg0) {
    }

}
