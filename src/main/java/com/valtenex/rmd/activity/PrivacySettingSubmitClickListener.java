/*
 * Flips the doctor's authorization on the privacy settings screen. It shows a cancellable progress
 * dialog, sends "0" when authorizeStatus is 1 and "1" otherwise, and creates the shared
 * AuthorizeService on first use.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.api.AuthorizeService;
import com.valtenex.rmd.util.AppStatus;

class PrivacySettingSubmitClickListener implements android.view.View.OnClickListener {
	final PrivacySettingActivity activity;
	
	PrivacySettingSubmitClickListener(PrivacySettingActivity privacysettingactivity)
	{
	    super();
	    activity = privacysettingactivity;
	}
	
    @Override
    public void onClick(View view)
    {
        int i = 1;
        // The cancel listener lets dismissing the dialog cancel the request pending on
        // privacyUpdateRequest.
        activity.showProgress(activity, "\u6570\u636E\u63D0\u4EA4\u4E2D\uFF0C\u8BF7\u7A0D\u7B49...", new PrivacySettingSubmitCancelListener(this));
        // Toggle the current authorization
        if (activity.privacySettingInfo.authorizeStatus == 1)
        {
            // Example: status 1 sends "0"; status 0 or any other value sends "1".
            i = 0;
        }
        // The service is created lazily and kept on the activity, so the cancel listener reaches
        // the same instance.
        if (activity.privacyUpdateRequest == null)
        {
            activity.privacyUpdateRequest = new AuthorizeService();
        }
        activity.privacyUpdateRequest.authorize(new PrivacyAuthToggleCallback(activity), (new StringBuilder()).append(AppStatus.getUserId()).toString(), (new StringBuilder()).append(activity.privacySettingInfo.drId).toString(), (new StringBuilder()).append(i).toString());
    }
}
