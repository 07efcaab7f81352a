/*
 * Hides the EditText cursor when the keyboard's Done action fires. It returns false so TextView
 * still carries out its own handling of the action.
 */
package com.valtenex.rmd.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

class EularEditorActionListener implements TextView.OnEditorActionListener {
	public EularEditorActionListener(DiaEularActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			((EditText) textView).setCursorVisible(false);
		}
		return false;
	}

	final DiaEularActivity activity;
}
