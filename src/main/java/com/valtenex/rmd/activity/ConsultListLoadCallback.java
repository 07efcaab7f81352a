/*
 * Receives one page of the consult list. It ends the pull-to-refresh, then either replaces or
 * appends the entries, and decides whether more pages can be pulled. The clearBeforeAdd flag,
 * fixed for each request, tells a refresh apart from a load-more.
 */
package com.valtenex.rmd.activity;

import com.valtenex.rmd.response.ConsultListApi;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class ConsultListLoadCallback extends RequestCallback {

	final ConsultListActivity activity;

	private boolean clearBeforeAdd = false;

	public ConsultListLoadCallback(ConsultListActivity activity, boolean clearBeforeAdd) {
		super();
		this.activity = activity;
		this.clearBeforeAdd = clearBeforeAdd;
	}

	@Override
	public void onFailure(ErrorEvent event) {
		activity.dismissProgress();
		activity.doctorList.onRefreshComplete(); // 下拉刷新完成
		activity.showError(event);
		activity.showError();
	}

	public void onListLoaded(ConsultListApi response) {
		activity.dismissProgress();
		activity.doctorList.onRefreshComplete(); // 下拉刷新完成

		if (clearBeforeAdd) {
			activity.consults.clear();
		}

		activity.consults.addAll(response.getConsultList());
		// More remain while the loaded total is below the server count. For example, 20 loaded of
		// 35 enables pull-up through Mode.BOTH; at 35 loaded, only pull-down stays.
		if (activity.consults.size() < response.count) { // 可继续加载
			activity.loading = true;
			activity.doctorList.setMode(PullToRefreshBase.Mode.BOTH);
		} else { // 不可继续加载
			activity.loading = false;
			activity.doctorList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}

		activity.consultCount = response.newCount;

		activity.updateEmptyState();
	}

	@Override
	public void onSuccess(Object response) {
		onListLoaded((ConsultListApi) response);
	}
}
