/*
 * Hides the cursor of an EditText when the keyboard's Done action fires. Returning false lets the
 * default Done handling still run.
 */
package com.valtenex.rmd.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

class AssUprEditorActionListener implements TextView.OnEditorActionListener {
	final AssUprActivity activity;
	
	AssUprEditorActionListener(AssUprActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			EditText edit = (EditText) v;
			edit.setCursorVisible(false);
		}
		return false;
	}

}
