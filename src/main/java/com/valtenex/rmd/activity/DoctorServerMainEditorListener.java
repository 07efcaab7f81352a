/*
 * Hides the booking code field's cursor on DoctorServerMainActivity when the keyboard's done
 * action fires.
 */
package com.valtenex.rmd.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DoctorServerMainEditorListener implements TextView.OnEditorActionListener{
	final DoctorServerMainActivity activity;
	
	DoctorServerMainEditorListener(DoctorServerMainActivity activity) {
		this.activity = activity;
	}


	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {

			activity.bookcodeEdit.setCursorVisible(false);
		}
		// Returning false leaves the action unconsumed, so the default done handling still runs.
		return false;
	}
	

}
