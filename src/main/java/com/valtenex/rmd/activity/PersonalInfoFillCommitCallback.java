/*
 * Handles the reply to the profile submission from PersonalInfoFillActivity. On success it hides
 * the progress indicator, shows a confirmation toast, saves userInfo to preferences, opens
 * MainActivity and closes the fill screen. On failure it hides the progress indicator and shows
 * the error, so the form stays filled for a retry.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.PatientProfile;
import com.valtenex.rmd.response.SetUserInfoRequest;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class PersonalInfoFillCommitCallback extends RequestCallback {
	final PersonalInfoFillActivity activity;
	
	PersonalInfoFillCommitCallback(PersonalInfoFillActivity personalinfofillactivity)
	{
	    super();
	    activity = personalinfofillactivity;
	}

    public void onCommitSuccess(SetUserInfoRequest setuserinforequest)
    {
        activity.dismissProgress();
        activity.showToast(activity.getString(R.string.personal_info_commit_success));
        PatientProfile.saveToPreferences(activity.userInfo);
        // MainActivity is launched through an explicit-class Intent with no extras; the fill
        // screen is closed only after that launch is requested.
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finishSelf(false);
    }

    @Override
    public void onSuccess(Object obj)
    {
        onCommitSuccess((SetUserInfoRequest)obj);
    }

    @Override
    public void onFailure(ErrorEvent errorevent)
    {
        activity.dismissProgress();
        activity.showError(errorevent);
    }
}
