/*
 * Handles the reply to a single-consult request. On success it marks the matching consult in the
 * activity's list as read, hides the progress and opens the detail screen with the returned
 * consult. On failure it hides the progress and shows the error.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;

import com.valtenex.rmd.response.ConsultApi;
import com.valtenex.rmd.model.ConsultAnswer;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import java.util.ArrayList;

class ConsultDetailCallback extends RequestCallback {

	final ConsultListActivity activity;

	ConsultDetailCallback(ConsultListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(ErrorEvent event) {
		activity.dismissProgress();
		activity.showError(event);
	}

	public void onDetailLoaded(ConsultApi response) {
		// Entries are matched by consultId and every match is set to read, so the list adapter
		// stops drawing it with the new-item background.
		for (ConsultAnswer answer : (ArrayList<ConsultAnswer>) activity.consults) {
			if (answer.consultId == response.consult.consultId) {
				answer.userReadStatus = 1; // 修改为已读，更新到本地数据
			}
		}

		activity.dismissProgress();

		Intent intent = new Intent(activity, ConsultDetailActivity.class);
		intent.putExtra("consult_showmode", 1);
		intent.putExtra("consult_info", response.consult);
		activity.startActivity(intent);
	}

	@Override
	public void onSuccess(Object response) {
		onDetailLoaded((ConsultApi) response);
	}
}
