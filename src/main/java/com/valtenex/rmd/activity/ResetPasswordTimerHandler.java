/*
 * Runs the verify-code button countdown one step per message with what 0. Each step lowers the
 * activity's state by one. While state stays above zero, the step relabels the button and posts
 * the next step one second later. At zero or below it restores the enabled style and plain label
 * and posts nothing, which ends the loop. Other message codes are ignored.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

import com.valtenex.rmd.R;

class ResetPasswordTimerHandler extends Handler {
    final ResetPasswordActivity activity;

    ResetPasswordTimerHandler(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            default:
                return;
            case 0:
                ResetPasswordActivity localResetPasswordActivity = this.activity;
                // Example: starting from 60, the 60th step brings state to 0 and unlocks the
                // button about 60 seconds after the first post.
                localResetPasswordActivity.state = (-1 + this.activity.state);
                if (this.activity.state <= 0) {
                    this.activity.btnVerifyCode.setBackgroundResource(R.drawable.style_btn_verifycode);
                    this.activity.btnVerifyCode.setEnabled(true);
                    this.activity.btnVerifyCode.setText(this.activity.getResources().getString(R.string.resetpwd_getverifycode));
                    // Returning without reposting is what stops the countdown.
                    return;
                }
                this.activity.btnVerifyCode.setText(this.activity.getResources().getString(R.string.resetpwd_getverifycode) + " (" + this.activity.state + ")");
                this.activity.handler.sendEmptyMessageDelayed(0, 1000L);
                return;
        }
    }
}
