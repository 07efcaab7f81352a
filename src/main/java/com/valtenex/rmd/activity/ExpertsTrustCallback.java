/*
 * Handles the response to a doctor-attention request for ExpertsDetailActivity. On success it
 * marks the activity's doctorInfo as attended, then follows the activity's employDialogShown flag:
 * it either opens the doctor service detail or shows a confirmation prompt. On failure it hides
 * progress and reports the error.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.SetDoctorAttentionRequest;
import com.valtenex.rmd.dialog.PromptDialog;

class ExpertsTrustCallback extends RequestCallback {

    final ExpertsDetailActivity activity;

    ExpertsTrustCallback(ExpertsDetailActivity act) {
        this.activity = act;
    }

    /**
     * The result argument is not read, so only the activity's state decides which branch runs.
     */
    public void showTrustConfirm(SetDoctorAttentionRequest result) {
        activity.dismissProgress();

        // The attention status is recorded before branching, so both outcomes see the new value.
        activity.doctorInfo.attentionStatus = String.valueOf("1");
        if (activity.employDialogShown) {
            activity.startDoctorServerDetail();
        } else {
            // The dialog is created once and reused, and each call overwrites its title, message
            // and buttons.
            if (activity.confirmDialog == null) {
                activity.confirmDialog = new PromptDialog(activity);
            }
            activity.confirmDialog.setTitle(activity
                    .getString(R.string.doctor_expert_trust_confirm_title));
            activity.confirmDialog
                    .setMessage(activity
                            .getString(R.string.doctor_expert_trust_confirm_message));
            // Clears the submit button's text and listener, leaving the cancel button to carry the
            // acknowledgement text.
            activity.confirmDialog.setSubmitButton(null, null);
            activity.confirmDialog.setCancelTextOnly(activity
                    .getString(R.string.doctor_expert_trust_confirm_button));
            activity.confirmDialog.show();
        }
    }

    @Override
    public void onFailure(ErrorEvent ev) {
        activity.dismissProgress();
        activity.showError(ev);
    }

    @Override
    public void onSuccess(Object result) {
        showTrustConfirm((SetDoctorAttentionRequest) result);
    }

}
