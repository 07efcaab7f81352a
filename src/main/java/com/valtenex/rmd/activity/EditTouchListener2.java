package com.valtenex.rmd.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * On press, shows the cursor. Returning false still lets the EditText take focus and handle the
 * touch normally.
 */
class EditTouchListener2 implements View.OnTouchListener {
	final ConsultListActivity activity;

	EditTouchListener2(ConsultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((EditText) v).setCursorVisible(true);
		}
		return false;
	}
}
