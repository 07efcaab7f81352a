package com.valtenex.rmd.activity;

class AssAsdasPageChangeListener2 implements android.support.v4.view.bi {

    AssAsdasPageChangeListener2(AssAsdasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i, float f, int j) {
    }

    @Override
    public void a(int i) {
        // The first argument is always 1; only the index i changes.
        activity.setDecimalDigit(1, i);
    }

    @Override
    public void b(int i) {
    }

    final AssAsdasActivity activity;
}
