/*
 * Handles a consult list page reply for ReportConsultResultListActivity. Both outcomes stop the
 * progress dialog and the pull-to-refresh spinner. On success the page is appended to the shared
 * item list, which is cleared first when refresh is set, and the list mode is chosen by whether
 * more items remain.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valtenex.rmd.response.ConsultListApi;

class ConsultListCallback extends RequestCallback {
	final ReportConsultResultListActivity activity;
	private boolean refresh = false;

	public ConsultListCallback(ReportConsultResultListActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		this.activity.dismissProgress();
		this.activity.listView.onRefreshComplete();
		this.activity.showError(error);
		this.activity.showError();
	}

	public void a(ConsultListApi consultListApi) {
		this.activity.dismissProgress();
		this.activity.listView.onRefreshComplete();
		if (this.refresh == true) {
			this.activity.items.clear();
			this.activity.totalText.setText(String.valueOf(consultListApi.getCount()));
		}
		this.activity.items.addAll(consultListApi.getConsultList());
		// Example: a count of 25 with 20 items held keeps pull-up enabled (BOTH) so another page
		// can load; at 25 items only pull-down remains.
		if (this.activity.items.size() < consultListApi.count) {
			this.activity.isLoading = true;
			this.activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			this.activity.isLoading = false;
			this.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		this.activity.updateView();
	}

	@Override
	public void onSuccess(Object result) {
		a((ConsultListApi) result);
	}
}
