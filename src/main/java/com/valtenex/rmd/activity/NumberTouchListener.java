package com.valtenex.rmd.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class NumberTouchListener implements View.OnTouchListener {
	NumberTouchListener(DiaSleActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			((EditText) view).setCursorVisible(true);
		}
		return false;
	}

	final DiaSleActivity activity;
}
