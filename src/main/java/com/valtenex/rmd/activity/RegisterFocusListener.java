/*
 * Hides its field's cursor once that field loses focus, so no cursor stays visible after the user
 * moves elsewhere.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;

class RegisterFocusListener implements View.OnFocusChangeListener {
	final RegisterActivity activity;
	private final EditText editText;

	RegisterFocusListener(RegisterActivity registerActivity, EditText editText) {
		this.activity = registerActivity;
		this.editText = editText;
	}

	@Override
	@SuppressLint({ "NewApi" })
	public void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus)
			this.editText.setCursorVisible(false);
	}
}
