package com.valtenex.rmd.activity;

import android.content.DialogInterface;

class ResetPasswordCancelListenerTwo implements DialogInterface.OnCancelListener {
    final ResetPasswordActivity activity;

    ResetPasswordCancelListenerTwo(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling this dialog cancels the pending reset request, not the verify-code one.
     */
    public void onCancel(DialogInterface paramDialogInterface) {
        this.activity.resetRequest.cancelPending();
    }
}
