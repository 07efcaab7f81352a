package com.valtenex.rmd.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the field's cursor when it is pressed; false lets the field handle the touch itself.
 */
class ContentTouchListener implements View.OnTouchListener {
	final FeedbackActivity activity;

	ContentTouchListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.contentEdit.setCursorVisible(true);
		}
		return false;
	}
}
