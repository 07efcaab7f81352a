/*
 * Starts a fresh doctor search when the keyboard's search action fires in the list screen's search
 * box.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valtenex.rmd.util.AppStatus;

class DoctorServerListEditorListener implements TextView.OnEditorActionListener{

	final DoctorServerListActivity activity;

	DoctorServerListEditorListener(DoctorServerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action sends a request. Every other action falls through to the return.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {

			activity.searchEdit.setCursorVisible(false);
			activity.keyword = activity.searchEdit.getText().toString();
			// The list is put into its refreshing state. filterDoctors then gets a refreshing load
			// callback, so the result replaces the current doctors. It asks for page 1 with a page
			// size of 20, and a null or empty keyword is sent as an empty string.
			activity.doctorListView.setRefreshing();
			activity.doctorListRequest.filterDoctors(
					new DoctorServerListLoadCallback(activity, true),
					String.valueOf(AppStatus.getUserId()),
					TextUtils.isEmpty(activity.keyword) ? "" : activity.keyword,
					"", "", "1",
					String.valueOf(20), "1",
					"");
        }
		// Returning false leaves the action unconsumed, so the default handling still runs.
		return false;
	}

	
}
