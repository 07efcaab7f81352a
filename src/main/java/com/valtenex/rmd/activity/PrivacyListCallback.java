/*
 * Handles a doctor list page reply for PrivacySettingActivity. Both outcomes stop the progress
 * dialog and the refresh spinner. Failure replaces the list with an error message. Success appends
 * the page, clearing the list first on refresh, and chooses the pull mode by whether more doctors
 * remain.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.R;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valtenex.rmd.response.DoctorListApi;

class PrivacyListCallback extends RequestCallback {
	final PrivacySettingActivity activity;
	private boolean refresh = false;
	
	public PrivacyListCallback(PrivacySettingActivity privacySettingActivity,boolean refresh){
		this.activity = privacySettingActivity;
		this.refresh = refresh;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		this.activity.dismissProgress();
		this.activity.doctorListView.onRefreshComplete();
		this.activity.showError(error);
		this.activity.noListLayout.setVisibility(View.VISIBLE);
		this.activity.noListText.setText(this.activity.getResources().getString(R.string.oper_error_request));
		// The list is made invisible rather than gone, so it keeps its place in the layout.
		this.activity.doctorListView.setVisibility(View.INVISIBLE);
	}

	public void a(DoctorListApi doctorListApi) {
		this.activity.dismissProgress();
		this.activity.doctorListView.onRefreshComplete();
		if (this.refresh)
			this.activity.doctorList.clear();
		this.activity.doctorList.addAll(doctorListApi.getDoctorList());
		// Example: a count of 30 with 10 doctors held enables pull-up for another page; with all
		// 30 held only pull-down stays.
		if (this.activity.doctorList.size() < doctorListApi.count) {
			this.activity.loadingMore = true;
			this.activity.doctorListView.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			this.activity.loadingMore = false;
			this.activity.doctorListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		this.activity.refreshDoctorList();
	}

	@Override
	public void onSuccess(Object result) {
		a((DoctorListApi) result);
	}
}
