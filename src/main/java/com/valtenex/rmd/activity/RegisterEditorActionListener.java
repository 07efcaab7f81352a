/*
 * Hides the cursor of the field it was built with when the keyboard's done action fires.
 */
package com.valtenex.rmd.activity;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

class RegisterEditorActionListener implements TextView.OnEditorActionListener {
	final RegisterActivity activity;
	private final EditText editText;

	RegisterEditorActionListener(RegisterActivity registerActivity, EditText editText) {
		this.activity = registerActivity;
		this.editText = editText;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// 6 is the "done" IME action
		if (actionId == 6)
			this.editText.setCursorVisible(false);
		// Returning false leaves the action unconsumed, so the default done handling still runs.
		return false;
	}
}
