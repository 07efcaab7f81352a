package com.valtenex.rmd.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Shows the field's cursor when it is pressed; false lets the field handle the touch itself.
 */
class PersonalInfoFillTouchListener implements View.OnTouchListener {
	final PersonalInfoFillActivity activity;
	private final EditText editText;

	PersonalInfoFillTouchListener(PersonalInfoFillActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			editText.setCursorVisible(true);
		}
		return false;
	}
}
