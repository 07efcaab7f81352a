/*
 * Shows the username field's cursor on the first touch of a gesture (ACTION_DOWN).
 */
package com.valtenex.rmd.activity;

import android.view.MotionEvent;
import android.view.View;

class LoginFieldTouchListener implements View.OnTouchListener {
	final LoginActivity activity;

    LoginFieldTouchListener(LoginActivity a) {
		this.activity = a;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
            		activity.usernameEdit.setCursorVisible(true);
            }
            // Returning false lets the touch carry on to the field's own handling, so focus and
            // text selection still work.
            return false;
    }
}
