/*
 * Editor action listener that hides the given EditText's cursor when the keyboard's Done action
 * fires.
 */
package com.valtenex.rmd.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

class EditorDoneListener implements TextView.OnEditorActionListener {
	final PersonalInfoActivity activity;

	EditorDoneListener(PersonalInfoActivity ownerActivity, EditText text) {
		activity = ownerActivity;
		editText = text;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			editText.setCursorVisible(false);
		}
		// Returning false leaves the action unconsumed, so the platform's default handling for
		// Done still runs after the cursor is hidden.
		return false;
	}

	private final EditText editText;
}
