/*
 * Handles the send-verify-code response. Failure dismisses progress and shows the error, leaving
 * the button usable. Success starts a countdown: it sets the activity's state to 60, disables and
 * restyles the verify button, labels it with the count, and posts message 0 to the activity's
 * handler one second later.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.SendVerifyCodeParser;

class ResetPasswordSendCodeCallback extends RequestCallback {
    final ResetPasswordActivity activity;

    ResetPasswordSendCodeCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorEvent paramError) {
        this.activity.dismissProgress();
        this.activity.showError(paramError);
    }

    public void onSendCodeSuccess(SendVerifyCodeParser paramSendVerifyCodeParser) {
        this.activity.dismissProgress();
        this.activity.showToast("获取验证码成功");
        // state must be set before the label is built and before the first tick, since both read
        // it.
        this.activity.state = 60;
        this.activity.btnVerifyCode.setBackgroundResource(R.drawable.btn_resetpwd_verifycode_un);
        this.activity.btnVerifyCode.setEnabled(false);
        // Example: with state 60 the label reads the resetpwd_getverifycode text followed by "
        // (60)".
        this.activity.btnVerifyCode.setText(this.activity.getResources().getString(R.string.resetpwd_getverifycode) + " (" + this.activity.state + ")");
        // Each later tick comes from the handler processing what 0, which
        // ResetPasswordTimerHandler handles by decrementing state and reposting.
        this.activity.handler.sendEmptyMessageDelayed(0, 1000L);
    }

    @Override
    public void onSuccess(Object paramObject) {
        onSendCodeSuccess((SendVerifyCodeParser) paramObject);
    }
}
