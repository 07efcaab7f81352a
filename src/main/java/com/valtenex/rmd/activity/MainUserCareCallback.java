package com.valtenex.rmd.activity;

import android.content.Intent;

import net.http.request.callback.RequestCallback;
import net.http.request.error.ErrorEvent;

import com.valtenex.rmd.response.GetUserCareDetailRequest;

class MainUserCareCallback extends RequestCallback<GetUserCareDetailRequest> {
	final MainActivity activity;

    MainUserCareCallback(MainActivity a) {
		this.activity = a;
	}

    @Override
    public void onFailure(ErrorEvent error) {
    		// Failure only hides loading. No error handling or message is shown.
    		activity.dismissLoading();
    }

	@Override
	public void onSuccess(GetUserCareDetailRequest response) {
		activity.dismissLoading();
		
		// The answer screen receives the fetched care record under user_care_info.
		Intent intent = new Intent(activity, UserCareAnswerActivity.class);
		intent.putExtra("user_care_info", response.userCare);
		activity.startActivity(intent);
	}
}
