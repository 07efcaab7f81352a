/*
 * Shows the cursor when a touch lands on the max field, and returns false so the field still gets
 * focus and the keyboard.
 */
package com.valtenex.rmd.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class MaxTouchListener implements View.OnTouchListener {
	final CheckReportAdapter adapter;

	MaxTouchListener(CheckReportAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			EditText view = (EditText) v;
			view.setCursorVisible(true);
		}
		return false;
	}
}
