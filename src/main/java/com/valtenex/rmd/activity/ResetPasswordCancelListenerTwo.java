package com.valtenex.rmd.activity;

import android.content.DialogInterface;

class ResetPasswordCancelListenerTwo implements DialogInterface.OnCancelListener {
    final ResetPasswordActivity activity;

    ResetPasswordCancelListenerTwo(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling this dialog calls a() on the pending reset request, not on the verify-code one.
     */
    public void onCancel(DialogInterface paramDialogInterface) {
        this.activity.resetRequest.a();
    }
}
