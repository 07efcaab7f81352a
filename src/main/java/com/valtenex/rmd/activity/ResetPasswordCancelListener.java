/*
 * Links a dialog's cancel event to the activity's verifyCodeRequest. It holds no state beyond the
 * activity reference, so one instance can serve any dialog of that activity.
 */
package com.valtenex.rmd.activity;

import android.content.DialogInterface;

class ResetPasswordCancelListener implements DialogInterface.OnCancelListener {
    final ResetPasswordActivity activity;

    ResetPasswordCancelListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling the dialog cancels the pending verify-code request.
     */
    public void onCancel(DialogInterface paramDialogInterface) {
        this.activity.verifyCodeRequest.cancelPending();
    }
}
