package com.valtenex.rmd.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the field's cursor when it is pressed; false lets the field handle the touch itself.
 */
class InfoTouchListener implements View.OnTouchListener {
	final FeedbackActivity activity;

	InfoTouchListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.infoEdit.setCursorVisible(true);
		}
		return false;
	}
}
