/*
 * Handles a reply carrying SetDoctorAttentionRequest on DoctorServerMainActivity. On success it
 * sets the stored doctor's attentionStatus to "1". It then opens detail if dialogShown is set, or
 * else shows a confirmation dialog. A failure dismisses progress and shows the error.
 */
package com.valtenex.rmd.activity;

import com.valtenex.rmd.R;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.response.SetDoctorAttentionRequest;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class DoctorServerMainTrustCallback extends RequestCallback{
	
	final DoctorServerMainActivity activity;

	DoctorServerMainTrustCallback(DoctorServerMainActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onFailure(ErrorEvent e) {
		activity.dismissProgress();
		activity.showError(e);
	}


	public void onTrustResult(SetDoctorAttentionRequest response) {
		
		activity.dismissProgress();
		// With "1", the prompt check in DoctorServerMainExpertCallback, which needs "2", no longer
		// matches this stored doctor.
		activity.serverInfo.doctorServer.attentionStatus = String
				.valueOf("1");
		// dialogShown is set to true by the prompt's yes listener and to false by its no listener.
		if (activity.dialogShown) {
			activity.gotoDetail();
		} else {
			if (activity.progressDialog3 == null) {
				activity.progressDialog3 = new PromptDialog(
						activity);
			}
			// The dialog object is kept across results, so its title, message and buttons are set
			// again on every call.
			activity.progressDialog3.setTitle(activity
					.getString(R.string.doctor_expert_trust_confirm_title));
			activity.progressDialog3.setMessage(activity
					.getString(R.string.doctor_expert_trust_confirm_message));
			activity.progressDialog3.setSubmitButton(null,
					null);
			activity.progressDialog3
					.setCancelTextOnly(activity
							.getString(R.string.doctor_expert_trust_confirm_button));
			activity.progressDialog3.show();

		}
	
	}


	@Override
	public void onSuccess(Object object) {
		onTrustResult((SetDoctorAttentionRequest) object);
	}
}
