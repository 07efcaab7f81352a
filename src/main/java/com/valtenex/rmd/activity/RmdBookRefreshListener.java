package com.valtenex.rmd.activity;

import android.text.format.DateUtils;

import com.valtenex.rmd.handmark.pulltorefresh.library.e;
import com.valtenex.rmd.handmark.pulltorefresh.library.k;

class RmdBookRefreshListener implements k {
    final RmdBookActivity activity;

    RmdBookRefreshListener(RmdBookActivity activity) {
        this.activity = activity;
    }

    // pull up: load the next page when more books are available
    @Override
    public void b(e paramRefreshView) {
        // Pages onward only while loadingMore is set. RmdBookCallback sets it while fewer books
        // are held than the server count.
        if (this.activity.loadingMore) {
            this.activity.loadBooks(false);
        }
    }

    // pull down: reload from the first page
    @Override
    public void a(e paramRefreshView) {
        // Sets the last-updated label to the current time before reloading from the first page.
        String str = DateUtils.formatDateTime(this.activity.context, System.currentTimeMillis(), 524305);
        paramRefreshView.a(true, false).setLastUpdatedLabel(str);
        this.activity.loadBooks(true);
    }
}
