/*
 * Focus listener that hides the given EditText's cursor as soon as the watched view loses focus.
 * Gaining focus does not turn the cursor back on.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.EditText;

class CursorHideFocusListener implements View.OnFocusChangeListener {
	final PersonalInfoActivity activity;

	private final EditText editText;

	CursorHideFocusListener(PersonalInfoActivity ownerActivity, EditText text) {
		activity = ownerActivity;
		editText = text;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus) {
			editText.setCursorVisible(false);
		}
	}
}
