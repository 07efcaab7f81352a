/*
 * Connects the consult list's pull gestures to paging. Pulling down stamps the current time on the
 * last-updated label and reloads from the start. Pulling up loads the next page only while more
 * items remain.
 */
package com.valtenex.rmd.activity;

import android.text.format.DateUtils;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;

class ReportRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final ReportConsultResultListActivity activity;

	ReportRefreshListener(ReportConsultResultListActivity reportConsultResultListActivity) {
		this.activity = reportConsultResultListActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		String str = DateUtils.formatDateTime(this.activity.context, System.currentTimeMillis(), 524305);
		refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(str);
		this.activity.loadList(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// ConsultListCallback sets isLoading while fewer items are held than the server count.
		if (this.activity.isLoading) {
			this.activity.loadList(false);
		}
	}
}
