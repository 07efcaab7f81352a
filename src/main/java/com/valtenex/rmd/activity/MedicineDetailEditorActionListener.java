/*
 * Hides the cursor of the EditText given at construction when the keyboard's Done action fires on
 * the view this listener is attached to.
 */
package com.valtenex.rmd.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

class MedicineDetailEditorActionListener implements TextView.OnEditorActionListener {
	final MedicineDetailActivity activity;
	private final EditText editText;

    MedicineDetailEditorActionListener(MedicineDetailActivity a, EditText editText) {
    		this.activity = a;
    		this.editText = editText;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            	editText.setCursorVisible(false);
        }
        // Returning false keeps the action unconsumed, so the default Done handling still runs.
        return false;
    }
}
