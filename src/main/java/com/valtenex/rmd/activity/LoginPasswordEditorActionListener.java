/*
 * Hides the password field's cursor when the keyboard's Done action fires.
 */
package com.valtenex.rmd.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginPasswordEditorActionListener implements TextView.OnEditorActionListener {
	final LoginActivity activity;

    LoginPasswordEditorActionListener(LoginActivity a) {
		this.activity = a;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
        	activity.passwordEdit.setCursorVisible(false);
        }
        // Returning false leaves the action unconsumed, so the framework's default Done handling
        // still runs.
        return false;
    }
}
