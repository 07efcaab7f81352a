/*
 * Handles the password reset response, and both paths dismiss the progress dialog first. Failure
 * shows the error and keeps the screen open for another attempt. Success shows a toast and
 * finishes the activity. onSuccess casts the result to SetPasswordApi, so the request must deliver
 * that type.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.response.SetPasswordApi;

class ResetPasswordCallback extends RequestCallback {
    final ResetPasswordActivity activity;

    ResetPasswordCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorEvent paramError) {
        this.activity.dismissProgress();
        this.activity.showError(paramError);
    }

    public void onResetPasswordSuccess(SetPasswordApi paramSetPasswordApi) {
        this.activity.dismissProgress();
        this.activity.showToast("重设密码成功");
        this.activity.finish();
    }

    @Override
    public void onSuccess(Object paramObject) {
        onResetPasswordSuccess((SetPasswordApi) paramObject);
    }
}
