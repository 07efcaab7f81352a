/*
 * On a focus change of the single number box, hides the cursor when focus leaves and raises a
 * parsable value below the first option's total to that total, saving it in ratio. It reaches the
 * question through the fragment at each event instead of keeping its own reference, so it always
 * sees the question the fragment holds at that moment.
 */
package com.valtenex.rmd.assess;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.util.AppUtils;

/**
 * 单饮数字填写控件焦点改变事件
 */
class NumberFocusListener implements View.OnFocusChangeListener {
	final WriteNumberFragment fragment;
	private final EditText editText;

	NumberFocusListener(WriteNumberFragment fragment,
			EditText editText) {
		super();
		this.fragment = fragment;
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			this.editText.setCursorVisible(false);
		}
		
		String inputValue = this.editText.getText().toString().trim();
		if (this.fragment.questionInfo != null
				&& this.fragment.questionInfo.options != null
				&& this.fragment.questionInfo.options.size() > 0) {
			DataPoint option = this.fragment.questionInfo.options.get(0);
			if (((!TextUtils.isEmpty(inputValue)) && AppUtils
					.isInteger(inputValue))
					|| AppUtils.isDecimal(inputValue)) {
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
