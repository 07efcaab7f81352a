/*
 * Handles the reply to a profile save from PersonalInfoActivity. On success it hides the progress
 * indicator, shows a confirmation toast, writes userInfo to preferences and closes the screen. On
 * failure it hides the progress indicator and shows the error, leaving the screen open for another
 * attempt.
 */
package com.valtenex.rmd.activity;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.PatientProfile;
import com.valtenex.rmd.response.SetUserInfoRequest;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class PersonalInfoCommitCallback extends RequestCallback {
    final PersonalInfoActivity activity;

    PersonalInfoCommitCallback(PersonalInfoActivity personalinfoactivity)
    {
        super();
        activity = personalinfoactivity;
    }

    public void onCommitSuccess(SetUserInfoRequest setuserinforequest)
    {
        activity.dismissProgress();
        activity.showToast(activity.getString(R.string.personal_info_commit_success));
        // Preferences are written only after the request succeeds, so a failed save leaves them
        // untouched here.
        PatientProfile.saveToPreferences(activity.userInfo);
        activity.finish();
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
