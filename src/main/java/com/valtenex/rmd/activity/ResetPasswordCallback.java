package com.valtenex.rmd.activity;

import b.a.a.a.c_2;
import b.a.a.c.b_2;

import com.valtenex.rmd.response.SetPasswordApi;

class ResetPasswordCallback extends c_2 {
    final ResetPasswordActivity activity;

    ResetPasswordCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Failure path: progress is dismissed before the error is handled, so the screen stays open.
     */
    @Override
    public void a(b_2 paramError) {
        this.activity.dismissProgress();
        this.activity.handleError(paramError);
    }

    /**
     * On success a toast is shown and the screen closes.
     */
    public void onResetPasswordSuccess(SetPasswordApi paramSetPasswordApi) {
        this.activity.dismissProgress();
        this.activity.showToast("重设密码成功");
        this.activity.finish();
    }

    /**
     * The result must be a SetPasswordApi, or the cast throws.
     */
    @Override
    public void a(Object paramObject) {
        onResetPasswordSuccess((SetPasswordApi) paramObject);
    }
}
