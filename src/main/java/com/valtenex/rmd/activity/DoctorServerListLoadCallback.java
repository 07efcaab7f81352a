/*
 * Receives a page of doctors from filterDoctors and merges it into the activity's doctors list. A
 * refreshing callback first clears the list and records the response's recCreateDate as
 * filterText, which later page loads send back. A non-refreshing callback only appends. On both
 * paths, hasMore and the pull mode are set by comparing the held count with the server's total,
 * and updateList redraws.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.DoctorServerListResponse;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class DoctorServerListLoadCallback extends RequestCallback{

	final DoctorServerListActivity activity;

	/**
	 * True for pull-down and search loads, which replace the list. False for next-page loads,
	 * which append.
	 */
	private boolean isRefresh = false;

	public DoctorServerListLoadCallback(DoctorServerListActivity activity,
			boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onFailure(ErrorEvent e) {
		activity.dismissProgress();
		activity.doctorListView.onRefreshComplete();
		activity.showError(e);
		
		// On failure, the empty-state layout shows a request error and the list is hidden, however
		// many doctors were already loaded.
		activity.noListLayout.setVisibility(View.VISIBLE);
		activity.noListText.setText(activity.getResources()
				.getString(R.string.oper_error_request));
		activity.doctorListView.setVisibility(View.INVISIBLE);
	}

	public void onListLoaded(DoctorServerListResponse response) {
		
		activity.dismissProgress();
		activity.doctorListView.onRefreshComplete();
		if (isRefresh) {
			activity.doctors.clear();
			activity.filterText = response.recCreateDate;
		}
		activity.doctors.addAll(response.getDoctorServers());
		// For example, with a count of 45 and 40 doctors held, more remain, so pulling from both
		// ends is enabled. With 45 held, only pull-down stays.
		if (activity.doctors.size() < response.count) {
			activity.hasMore = true;
			activity.doctorListView.setMode(com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		} else {
			
			activity.hasMore = false;
			activity.doctorListView.setMode(com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		}
		activity.updateList();
	}

	@Override
	public void onSuccess(Object object) {
		onListLoaded((DoctorServerListResponse) object);
	}
}
