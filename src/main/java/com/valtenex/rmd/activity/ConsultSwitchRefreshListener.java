/*
 * Drives pull-to-refresh on the doctor list. Pulling down stamps the header with the current time
 * and reloads from the start. Pulling up requests the next page after the last loaded doctor. Both
 * requests ask for 20 entries.
 */
package com.valtenex.rmd.activity;

import android.text.format.DateUtils;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valtenex.rmd.model.DoctorInfo;
import com.valtenex.rmd.util.AppStatus;

class ConsultSwitchRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final ConsultSwitchActivity activity;

	ConsultSwitchRefreshListener(ConsultSwitchActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
		// Start id 0 with a clearing callback replaces the whole list; for later pages, the third
		// argument becomes the last item's id.
		activity.consultHttp.sendMessageList(new ConsultSwitchListCallback(activity, true),
				String.valueOf(AppStatus.getUserId()),
				"1", "0",
				String.valueOf(20));
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Skipped when the last reply reported no more entries; consults must not be empty here,
		// since the id of its last element is read.
		if (activity.loading) { // 可加载时
			activity.consultHttp.sendMessageList(new ConsultSwitchListCallback(activity, false),
					String.valueOf(AppStatus.getUserId()),
					"1",
					String.valueOf(((DoctorInfo) activity.consults.get(activity.consults.size() - 1)).id),
					String.valueOf(20));
		}
	}
}
