/*
 * Handles one page of the expert list request and keeps the activity's paging state in step. Both
 * outcomes hide the progress indicator and clear loading. On success it either restarts via
 * reloadExperts when needRefresh is set, or stores the total, merges the returned doctors into
 * expertList and then rebuilds all pages, fills the last page, or recomputes pageCount, before
 * asking for the next page.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.response.DoctorServerListResponse;

class ExpertsPageCallback extends RequestCallback<DoctorServerListResponse> {

	final ExpertsActivity activity;

	/**
	 * True when this load replaces expertList rather than appending to it.
	 */
	private boolean refresh = false;

	public ExpertsPageCallback(ExpertsActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		activity.dismissProgress();
		activity.loading = false;
		activity.showError(error);
		if (refresh) {
			activity.showErrorMessage();
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(DoctorServerListResponse response) {
		activity.dismissProgress();
		activity.loading = false;

		// While needRefresh is set the response is not merged; reloadExperts is called instead.
		if (activity.needRefresh) {
			activity.reloadExperts();
		} else {
			activity.totalCount = response.count;
			if (refresh)
				activity.expertList.clear();
			activity.expertList.addAll(response.getDoctorServers());
			if (TextUtils.isEmpty(activity.lastExpertId)) {
				activity.lastExpertId = response.recCreateDate;
			}
			if (activity.expertList.size() > 0) {
				if (refresh) {
					activity.buildPages();
				} else {
					if (response.getDoctorServers().size() == 0) {
						// An empty page fixes pageCount from the items held, e.g. 20 items with
						// pageSize 10 give 2.
						activity.pageCount = (int) Math.ceil((double) activity.expertList.size() / activity.pageSize);
						activity.showPagerControls();
					} else {
						// Index of the page holding the newest items, e.g. 23 items with pageSize
						// 10 give ceil(2.3) - 1 = 2.
						int lastPage = (int) Math.ceil((double) activity.expertList.size() / activity.pageSize) - 1;
						activity.expertsAdapter.updatePageList(lastPage, response.getDoctorServers());
					}
				}
			} else {
				activity.showEmptyMessage();
			}
			activity.prefetchNextPage();
		}
	}

}
