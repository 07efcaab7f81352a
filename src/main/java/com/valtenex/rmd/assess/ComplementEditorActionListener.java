/*
 * When the soft keyboard's Done action fires on a complement question's number box, hides the
 * cursor and raises a value below the first option's lower bound (its total field) up to that
 * bound, saving it in the option's ratio. The focus listener applies the same minimum when editing
 * ends, while the text watcher caps the maximum on every change.
 */
package com.valtenex.rmd.assess;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.util.AppUtils;

/**
 * 互补题目控件数据输入完成事件
 */
class ComplementEditorActionListener implements TextView.OnEditorActionListener {
	final WriteNumberComplementFragment fragment;
	private final EditText editText;
	private final Question questionInfo;

	ComplementEditorActionListener(WriteNumberComplementFragment fragment,
			EditText editText, Question questionInfo) {
		super();
		this.fragment = fragment;
		this.editText = editText;
		this.questionInfo = questionInfo;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			this.editText.setCursorVisible(false);// 隐藏光标

			String inputValue = this.editText.getText().toString().trim();
			if (this.questionInfo != null && this.questionInfo.options != null
					&& this.questionInfo.options.size() > 0) {
				DataPoint option = this.questionInfo.options.get(0);
				if (((!TextUtils.isEmpty(inputValue)) && AppUtils
						.isInteger(inputValue))
						|| AppUtils.isDecimal(inputValue)) {
					// Example: with total 5.0 and input "3", 3.0 < 5.0, so the box shows "5.0"
					// (String.valueOf of a double) and ratio becomes 5.0.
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
		// Returning false lets the TextView also run its default handling of the action.
		return false;
	}

}
