/*
 * Handles a reply carrying SetDoctorAttentionRequest on the doctor list screen. On success it sets
 * the selected doctor's attentionStatus to "1". It then reloads through requestData if refreshing
 * is set, or else shows a confirmation dialog that is built once and kept as loadingDialog. A
 * failure dismisses progress and shows the error.
 */
package com.valtenex.rmd.activity;

import com.valtenex.rmd.R;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.response.SetDoctorAttentionRequest;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class ExpertTrustCallback extends RequestCallback{

	final DoctorServerListActivity activity;

	ExpertTrustCallback(DoctorServerListActivity activity) {
		this.activity= activity;
	}


	@Override
	public void onFailure(ErrorEvent e) {
		activity.dismissProgress();
		activity.showError(e);
	}

	public void onTrustResult(SetDoctorAttentionRequest response) {
		
		activity.dismissProgress();
		// With "1", the item click check, which prompts only on "2", sends later taps on this
		// doctor straight to requestData.
		activity.doctorInfo.attentionStatus = String
				.valueOf("1");
		if (activity.refreshing) {
			activity.requestData();
		} else {
			if (activity.loadingDialog == null) {
				activity.loadingDialog = new PromptDialog(
						activity);
			}
			// The kept dialog's title, message and buttons are set again on every result.
			activity.loadingDialog.setTitle(activity
					.getString(R.string.doctor_expert_trust_confirm_title));
			activity.loadingDialog.setMessage(activity
					.getString(R.string.doctor_expert_trust_confirm_message));
			activity.loadingDialog.setSubmitButton(null,
					null);
			activity.loadingDialog
					.setCancelTextOnly(activity
							.getString(R.string.doctor_expert_trust_confirm_button));
			activity.loadingDialog.show();
		}
	
	}

	@Override
	public void onSuccess(Object object) {
		onTrustResult((SetDoctorAttentionRequest) object);
	}
}
