/*
 * Hides the booking code field's cursor on DoctorServerMainActivity when the view loses focus.
 * Gaining focus does nothing here.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class DoctorServerMainFocusListener implements View.OnFocusChangeListener{
	final DoctorServerMainActivity activity;
	
	DoctorServerMainFocusListener(DoctorServerMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {

			activity.bookcodeEdit.setCursorVisible(false);
	    }
	}
}
