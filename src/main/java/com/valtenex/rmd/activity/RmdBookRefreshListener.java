package com.valtenex.rmd.activity;

import android.text.format.DateUtils;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;

class RmdBookRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final RmdBookActivity activity;

    RmdBookRefreshListener(RmdBookActivity activity) {
        this.activity = activity;
    }

    // pull up: load the next page when more books are available
    @Override
    public void onPullUpToRefresh(PullToRefreshBase paramRefreshView) {
        // Pages onward only while loadingMore is set. RmdBookCallback sets it while fewer books
        // are held than the server count.
        if (this.activity.loadingMore) {
            this.activity.loadBooks(false);
        }
    }

    // pull down: reload from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase paramRefreshView) {
        // Sets the last-updated label to the current time before reloading from the first page.
        String str = DateUtils.formatDateTime(this.activity.context, System.currentTimeMillis(), 524305);
        paramRefreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(str);
        this.activity.loadBooks(true);
    }
}
