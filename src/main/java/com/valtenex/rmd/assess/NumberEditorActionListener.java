/*
 * When the keyboard's done action fires on the number field, raises a value below the first
 * option's total to that total, both in the field and in the option's ratio.
 */
package com.valtenex.rmd.assess;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.util.AppUtils;

/**
 * 数字输入框完成动作监听器：输入值小于最小值时改为最小值
 */
class NumberEditorActionListener implements TextView.OnEditorActionListener {
	private final EditText editText;
	final NumberInputFragment fragment;

	NumberEditorActionListener(NumberInputFragment paramWriteNumberFragment, EditText paramEditText) {
		fragment = paramWriteNumberFragment;
		editText = paramEditText;
	}

	@Override
	public boolean onEditorAction(TextView paramTextView, int pos, KeyEvent paramKeyEvent) {
		// 6 is EditorInfo.IME_ACTION_DONE; other actions pass through untouched.
		if (pos == 6) {
			editText.setCursorVisible(false);
			if (fragment.question != null) {
				String str = editText.getText().toString().trim();
				if ((fragment.question.options != null) && (fragment.question.options.size() > 0)) {
					DataPoint localOption = (DataPoint) fragment.question.options.get(0);
					if (((!TextUtils.isEmpty(str)) && (AppUtils.isInteger(str))) || (AppUtils.isDecimal(str))) {
						// Text at or above total, or text that is not numeric, is left as typed.
						if (Double.valueOf(str) < localOption.total) {
							editText.setText(String.valueOf(localOption.total));
							localOption.ratio = localOption.total;
						}
					}
				}
			}
		}
		// Returning false leaves the action unconsumed, so the platform's default handling still
		// runs.
		return false;
	}
}
