/*
 * Makes the single number box's cursor visible on finger-down, since the fragment hides it at
 * setup and the focus listener hides it on focus loss.
 */
package com.valtenex.rmd.assess;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 单饮数字填写控件Touch事件
 */
class NumberTouchListener implements View.OnTouchListener {
	final WriteNumberFragment fragment;
	private final EditText editText;

	NumberTouchListener(WriteNumberFragment fragment,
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
		// Returning false keeps the normal EditText touch handling.
		return false;
	}
}
