package com.valtenex.rmd.activity;

import android.text.format.DateUtils;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;

class ConsultRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final ConsultListActivity activity;

    ConsultRefreshListener(ConsultListActivity activity) {
        this.activity = activity;
    }

    /**
     * onPullDownToRefresh sets the last-updated label to the current time and calls loadConsults(true). onPullUpToRefresh calls
     * loadConsults(false) only while loading is set.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase view) {
        String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(), 524305);
        view.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
        activity.loadConsults(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase view) {
        if (activity.loading) {
            activity.loadConsults(false);
        }
    }
}
