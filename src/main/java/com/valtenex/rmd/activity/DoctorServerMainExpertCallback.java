/*
 * Handles the expert info reply on DoctorServerMainActivity. On success it stores the parsed
 * result as serverInfo. It then either shows a reusable prompt or calls gotoDetail directly. The
 * prompt's yes and no buttons both call requestServiceInfo and differ only in the dialogShown flag
 * they set. A failure dismisses progress and shows the error.
 */
package com.valtenex.rmd.activity;

import com.valtenex.rmd.R;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.response.ValidateCodeParser;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class DoctorServerMainExpertCallback  extends RequestCallback{
	
	final DoctorServerMainActivity activity;

	DoctorServerMainExpertCallback(DoctorServerMainActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onFailure(ErrorEvent e) {
		activity.dismissProgress();
		activity.showError(e);
	}


	public void onExpertInfoLoaded(ValidateCodeParser info) {
		
		activity.dismissProgress();
		activity.serverInfo = info;
		// The prompt appears only when privacyStatus is not 4 and attentionStatus equals "2".
		// Otherwise gotoDetail runs at once. serverInfo.doctorServer must be non-null here.
		if (activity.serverInfo.doctorServer.privacyStatus != 4
				&& "2".equals(activity.serverInfo.doctorServer.attentionStatus)) {
			// The dialog is built once and kept on the activity, so later results reuse it.
			if (activity.waitingDialog == null) {
				activity.waitingDialog = new PromptDialog(
						activity,
						R.layout.dialog_experttrust);
				activity.waitingDialog
						.setSubmitButton(
								activity.getString(R.string.doctor_expert_employ_yes),
								new DoctorServerMainYesListener(
								DoctorServerMainExpertCallback.this));
				activity.waitingDialog
						.setCancelButton(
								activity.getString(R.string.doctor_expert_employ_no),
								new DoctorServerMainNoListener(
										DoctorServerMainExpertCallback.this));
				// The back key dismisses the prompt, but touching outside it does not.
				activity.waitingDialog
						.setCancelableOnTouchOutside(false);
				activity.waitingDialog
						.setCancelableOnBack(true);
			}
			activity.waitingDialog.show();
		} else {
			activity.gotoDetail();
		}
	}


	@Override
	public void onSuccess(Object object) {
		onExpertInfoLoaded((ValidateCodeParser) object);
	}
}
