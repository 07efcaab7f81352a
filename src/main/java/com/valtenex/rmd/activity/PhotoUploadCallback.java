/*
 * Receives the result of the photo selection list, shows a cancellable progress dialog, and
 * uploads the first selected photo as the user's head image under the current user id.
 */
package com.valtenex.rmd.activity;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.HeadImageUploadRequest;
import com.valtenex.rmd.dialog.ListCallback;
import com.valtenex.rmd.util.AppStatus;

import java.util.ArrayList;

class PhotoUploadCallback implements ListCallback {

	final PersonalInfoActivity activity;

	PhotoUploadCallback(PersonalInfoActivity ownerActivity) {
		activity = ownerActivity;
	}

	@Override
	public void onResult(ArrayList selected) {
		// An empty selection does nothing. Only the first entry is used when several are returned,
		// and it is kept in pendingText before the upload is sent.
		if (selected.size() > 0) {
			activity.pendingText = ((String) selected.get(0));
			activity.showProgress(activity,
					activity.getString(R.string.oper_processing), new UploadCancelListener(this));
			// The upload request is created once and kept in the activity. Cancelling the progress
			// dialog cancels the pending call through this same object.
			if (activity.pendingRequest == null) {
				activity.pendingRequest = new HeadImageUploadRequest();
			}
			activity.pendingRequest.submit(new PersonalInfoAvatarCallback(
					activity),
					String.valueOf(AppStatus.getUserId()),
					activity.pendingText);
		}
	}

}
