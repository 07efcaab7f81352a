/*
 * Shows the EditText cursor on touch down (action 0, MotionEvent.ACTION_DOWN). It returns false so
 * the field still handles the touch itself.
 */
package com.valtenex.rmd.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class EularTouchListener implements View.OnTouchListener {
	public EularTouchListener(DiaEularActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent motionEvent) {

		if (motionEvent.getAction() == 0) {
			((EditText) view).setCursorVisible(true);
		}

		return false;
	}
	final DiaEularActivity activity;
}
