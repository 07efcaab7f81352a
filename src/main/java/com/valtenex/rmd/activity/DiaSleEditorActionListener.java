/*
 * Hides the cursor of the edited field when the keyboard's Done action fires; the cast means it
 * must only be attached to EditText views.
 */
package com.valtenex.rmd.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * EditText 输入完成时隐藏光标
 */
class DiaSleEditorActionListener implements TextView.OnEditorActionListener {

	final DiaSleActivity activity;
	
	DiaSleEditorActionListener(DiaSleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			EditText editText = (EditText) v;
			editText.setCursorVisible(false);
		}

		// Returning false leaves the action unconsumed, so the default Done handling, such as
		// closing the keyboard, still runs.
		return false;
	}
}
