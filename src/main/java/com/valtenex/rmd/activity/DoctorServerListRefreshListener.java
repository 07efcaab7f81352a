/*
 * Drives pull-to-refresh on the doctor list. Pulling down stamps the header with the current date
 * and time and reloads page 1 with a refreshing callback. Pulling up requests the next page with
 * an appending callback, but only while the activity's hasMore flag is set.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.valtenex.rmd.util.AppStatus;

class DoctorServerListRefreshListener
		implements
			com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {

	final DoctorServerListActivity activity;

	DoctorServerListRefreshListener(DoctorServerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase view) {
		String label = DateUtils.formatDateTime(activity.context,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		view.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
		activity.doctorListRequest.filterDoctors(
				new DoctorServerListLoadCallback(activity, true),
				String.valueOf(AppStatus.getUserId()),
				TextUtils.isEmpty(activity.keyword) ? "" : activity.keyword,
				"", "", "1",
				String.valueOf(20), "1",
				"");
	}

	@Override
	public void onPullUpToRefresh(com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase view) {
		// When hasMore is false, no request is sent.
		if (activity.hasMore) {
			activity.doctorListRequest.filterDoctors(
					new DoctorServerListLoadCallback(
							activity, false),
					String.valueOf(AppStatus.getUserId()),
					TextUtils.isEmpty(activity.keyword) ? "" : activity.keyword,
					"", "", "1",
					String.valueOf(20),
					String.valueOf((activity.doctors.size() / 20 + 1)),
					TextUtils.isEmpty(activity.filterText) ? "" : activity.filterText);
		}
	}
}
