/*
 * Keeps the first option's ratio in step with the complement number box after every edit, capping
 * the value at the option's count field. A value above the cap is rewritten to the cap. That
 * re-enters this watcher because setText notifies text watchers, and the second pass finds the
 * value equal to the cap and takes the plain-assignment branch.
 */
package com.valtenex.rmd.assess;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.util.AppUtils;

/**
 * 互补题目控件输入事件
 */
class ComplementTextWatcher implements TextWatcher {
	final WriteNumberComplementFragment fragment;
	private final EditText editText;
	private final Question questionInfo;

	ComplementTextWatcher(WriteNumberComplementFragment fragment,
			EditText editText, Question questionInfo) {
		super();
		this.fragment = fragment;
		this.editText = editText;
		this.questionInfo = questionInfo;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String inputValue = this.editText.getText().toString().trim();
		if (this.questionInfo != null && this.questionInfo.options != null
				&& this.questionInfo.options.size() > 0) {
			DataPoint option = this.questionInfo.options.get(0);
			if (((!TextUtils.isEmpty(inputValue)) && AppUtils
					.isInteger(inputValue))
					|| AppUtils.isDecimal(inputValue)) {
				double inputValueNum = Double.valueOf(inputValue);
				// 实际输入数值大于填写上限时的处理
				if (inputValueNum > option.count) {
					// Example: with count 10.0 and input "15", the box shows "10.0" and ratio
					// stores 10.0.
					this.editText.setText(String.valueOf(option.count));
					// 保存当前输入数值
					option.ratio = option.count;
				} else {
					option.ratio = inputValueNum;
				}
			} else {
				// Empty or non-numeric text resets the stored ratio to 0.0.
				option.ratio = 0.0;
			}
		}
	}
}
