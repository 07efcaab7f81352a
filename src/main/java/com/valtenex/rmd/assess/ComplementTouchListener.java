/*
 * Shows the number box's cursor on each finger-down touch, undoing the hiding done on focus loss
 * or Done.
 */
package com.valtenex.rmd.assess;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 互补题目控件Touch事件
 */
class ComplementTouchListener implements View.OnTouchListener {
	final WriteNumberComplementFragment fragment;
	private final EditText editText;

	ComplementTouchListener(WriteNumberComplementFragment fragment,
			EditText editText) {
		super();
		this.fragment = fragment;
		this.editText = editText;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.editText.setCursorVisible(true);// 再次点击显示光标
		}
		// Returning false leaves the event to the EditText, so it still takes focus and places the
		// cursor.
		return false;
	}
}
