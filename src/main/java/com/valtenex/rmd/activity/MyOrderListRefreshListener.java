/*
 * Handles pull gestures on the order list. Pull-down stamps the header with the current date and
 * time and reloads orders from the start through requestOrders(true); pull-up asks for the next
 * page.
 */
package com.valtenex.rmd.activity;

import android.text.format.DateUtils;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;

class MyOrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final MyOrderListActivity activity;
	
	MyOrderListRefreshListener(MyOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

        // Do work to refresh the list here.
        activity.requestOrders(true);
    }

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Pull-up loads more only while the activity's loadingMore flag is set; otherwise the
		// gesture does nothing.
		if (activity.loadingMore) {
			activity.requestOrders(false);		
		}
	}
    
}
