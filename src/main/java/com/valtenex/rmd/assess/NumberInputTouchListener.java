/*
 * Shows the number field's cursor when a finger goes down on it; action 0 is
 * MotionEvent.ACTION_DOWN.
 */
package com.valtenex.rmd.assess;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 数字输入框触摸监听器
 */
class NumberInputTouchListener implements View.OnTouchListener {
	private final EditText editText;
	final NumberInputFragment fragment;

	NumberInputTouchListener(NumberInputFragment paramWriteNumberFragment, EditText paramEditText) {
		fragment = paramWriteNumberFragment;
		editText = paramEditText;
	}

	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		if (paramMotionEvent.getAction() == 0) {
			editText.setCursorVisible(true);
		}
		// Returning false lets the field's own touch handling still run.
		return false;
	}
}
