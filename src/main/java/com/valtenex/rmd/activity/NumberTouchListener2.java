package com.valtenex.rmd.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Shows the cursor of the UPR number field on the first touch.
 */
class NumberTouchListener2 implements View.OnTouchListener {
	final AssUprActivity activity;

	NumberTouchListener2(AssUprActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			((EditText) v).setCursorVisible(true);
		return false;
	}
}
