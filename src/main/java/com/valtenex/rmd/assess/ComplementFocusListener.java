/*
 * Applies the Done handler's lower-bound rule whenever the complement number box gains or loses
 * focus: a parsable value below the first option's total is replaced by that total and saved into
 * ratio. On focus loss it also hides the cursor, which the touch listener shows again on the next
 * press.
 */
package com.valtenex.rmd.assess;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.util.AppUtils;

/**
 * 互补题目控件焦点改变事件
 */
class ComplementFocusListener implements View.OnFocusChangeListener {
	final WriteNumberComplementFragment fragment;
	private final EditText editText;
	private final Question questionInfo;

	ComplementFocusListener(WriteNumberComplementFragment fragment,
			EditText editText, Question questionInfo) {
		super();
		this.fragment = fragment;
		this.editText = editText;
		this.questionInfo = questionInfo;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			this.editText.setCursorVisible(false);
		}

		// The check runs whether focus is gained or lost, so a too-small value is already
		// corrected when the box is entered.
		String inputValue = this.editText.getText().toString().trim();
		if (this.questionInfo != null && this.questionInfo.options != null
				&& this.questionInfo.options.size() > 0) {
			DataPoint option = this.questionInfo.options.get(0);
			if (((!TextUtils.isEmpty(inputValue)) && AppUtils
					.isInteger(inputValue)) || AppUtils.isDecimal(inputValue)) {
				double inputValueNum = Double.valueOf(inputValue);
				// 实际输入数值小于填写下限时的处理
				if (inputValueNum < option.total) {
					this.editText.setText(String.valueOf(option.total));
					// 保存当前输入数值
					option.ratio = option.total;
				}
			}
		}
	}
}
