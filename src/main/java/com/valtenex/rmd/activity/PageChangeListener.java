package com.valtenex.rmd.activity;

import android.support.v4.view.bi;

class PageChangeListener implements bi {
    final AssGoutTwoActivity activity;

    PageChangeListener(AssGoutTwoActivity activity) {
        this.activity = activity;
    }

    /**
     * Only this callback reacts. It refreshes the activity title.
     */
    @Override
    public void a(int position) {
        activity.updateTitle();
    }
    @Override
    public void a(int arg0, float arg1, int arg2) {
    }
    @Override
    public void b(int arg0) {
    }
}
