/*
 * Receives one page of the doctor list for the switch screen. On success it ends the
 * pull-to-refresh, clears the list first when the request was a refresh, appends the doctors,
 * records whether more can be loaded and redraws. On failure it shows the error and replaces the
 * list with the empty layout and a refresh button.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.DoctorListApi;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class ConsultSwitchListCallback extends RequestCallback {

	final ConsultSwitchActivity activity;

	private boolean clearBeforeAdd = false;

	public ConsultSwitchListCallback(ConsultSwitchActivity activity, boolean clearBeforeAdd) {
		super();
		this.activity = activity;
		this.clearBeforeAdd = clearBeforeAdd;
	}

	@Override
	public void onFailure(ErrorEvent event) {
		activity.dismissProgress();
		activity.doctorList.onRefreshComplete(); // 下拉刷新完成
		activity.showError(event);
		activity.noListLayout.setVisibility(View.VISIBLE);
		activity.noListText.setText(activity.getResources().getString(R.string.oper_error_request));
		activity.btnRefresh.setVisibility(View.VISIBLE);
		activity.btnBuyServer.setVisibility(View.INVISIBLE);
		activity.doctorList.setVisibility(View.INVISIBLE);
	}

	public void onSwitchListLoaded(DoctorListApi response) {
		activity.dismissProgress();
		activity.doctorList.onRefreshComplete(); // 下拉刷新完成

		if (clearBeforeAdd) {
			activity.consults.clear();
		}

		activity.consults.addAll(response.getDoctorList());
		// More pages exist while the loaded entries are fewer than count. For example, 20 of 45
		// keeps pull-up enabled and loading true, which ConsultSwitchRefreshListener checks before
		// it requests more.
		if (activity.consults.size() < response.count) { // 可继续加载
			activity.loading = true;
			activity.doctorList.setMode(PullToRefreshBase.Mode.BOTH);
		} else { // 不可继续加载
			activity.loading = false;
			activity.doctorList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}

		activity.refreshList();
	}

	@Override
	public void onSuccess(Object response) {
		onSwitchListLoaded((DoctorListApi) response);
	}
}
