/*
 * Runs the verification code countdown as a chain of delayed message 0 ticks, one per second. Each
 * tick lowers the shared counter. It then either relabels the disabled button and schedules the
 * next tick, or re-enables the button once the counter reaches zero.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

import com.valtenex.rmd.R;

class RegisterCountdownHandler extends Handler {
	final RegisterActivity activity;

	RegisterCountdownHandler(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;
		case 0:
			// one-second tick of the verify code countdown
			this.activity.lastResultCode = (-1 + this.activity.lastResultCode);
			// Example: starting from 60, the sixtieth tick reaches 0, restores the plain label,
			// and schedules nothing more, which ends the chain.
			if (this.activity.lastResultCode <= 0) {
				this.activity.verifyCodeButton.setBackgroundResource(R.drawable.style_btn_verifycode);
				this.activity.verifyCodeButton.setEnabled(true);
				this.activity.verifyCodeButton.setText(activity.getResources().getString(R.string.resetpwd_getverifycode));
				return;
			}
			this.activity.verifyCodeButton
					.setText(this.activity.getResources().getString(R.string.resetpwd_getverifycode) + " ("
							+ String.valueOf(this.activity.lastResultCode) + ")");
			this.activity.messageHandler.sendEmptyMessageDelayed(0, 1000L);
		}
	}
}
