/*
 * Hides the search field's cursor on DoctorServerListActivity when the view loses focus. Gaining
 * focus does nothing here.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class DoctorServerListFocusListener implements View.OnFocusChangeListener{
	
	final DoctorServerListActivity activity;

	DoctorServerListFocusListener(DoctorServerListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {

			activity.searchEdit.setCursorVisible(false);
	    }
	}
}
