/*
 * Click handler that saves the user's personal info. It shows a cancellable progress dialog and
 * then sends userInfo through PatientInfoService, whose result goes to PersonalInfoCommitCallback.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.PatientInfoService;

class SubmitClickListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	SubmitClickListener(PersonalInfoActivity ownerActivity) {
		activity = ownerActivity;
	}

	@Override
	public void onClick(View view) {
		// The progress dialog is shown before the request is sent. Its cancel listener cancels the
		// pending call on otherRequest, so cancelling closes the dialog and stops the save.
		activity.showProgress(activity,
				activity.getString(R.string.oper_processing),
				new SubmitCancelListener(this));
		// The service is created once and kept in the activity, so the cancel listener and later
		// saves all use the same instance.
		if (activity.otherRequest == null) {
			activity.otherRequest = new PatientInfoService();
		}
		activity.otherRequest.savePatientInfo(new PersonalInfoCommitCallback(
				activity), activity.userInfo);
	}
}
