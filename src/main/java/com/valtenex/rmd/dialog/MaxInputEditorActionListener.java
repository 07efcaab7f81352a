/*
 * Hides the cursor of the dialog's rateOnceEdit when the keyboard's Done action fires;
 * MaxInputTouchListener shows it again on the next touch.
 */
package com.valtenex.rmd.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class MaxInputEditorActionListener implements OnEditorActionListener {

	final MedicineSelectDialog owner;

	MaxInputEditorActionListener(MedicineSelectDialog theDlg) {
		owner = theDlg;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			owner.rateOnceEdit.setCursorVisible(false);
		}
		// Returning false leaves the action unconsumed, so the default Done handling still runs.
		return false;
	}

}
