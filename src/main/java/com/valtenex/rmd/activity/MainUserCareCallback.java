/*
 * Fetches a user care item and, on success, opens UserCareAnswerActivity with it under
 * "user_care_info". Both outcomes dismiss the progress dialog first, and failure shows no error.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.response.GetUserCareDetailRequest;

class MainUserCareCallback extends RequestCallback<GetUserCareDetailRequest> {
	final MainActivity activity;

    MainUserCareCallback(MainActivity a) {
		this.activity = a;
	}

    @Override
    public void onFailure(ErrorEvent error) {
    		activity.dismissProgress();
    }

	@Override
	public void onSuccess(GetUserCareDetailRequest response) {
		activity.dismissProgress();
		
		Intent intent = new Intent(activity, UserCareAnswerActivity.class);
		intent.putExtra("user_care_info", response.userCare);
		activity.startActivity(intent);
	}
}
