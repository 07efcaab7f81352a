/*
 * Applies the same minimum as the editor action listener when the number field gains or loses
 * focus: a numeric entry below the first option's total is replaced by that total, and the
 * option's ratio is set to it.
 */
package com.valtenex.rmd.assess;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.util.AppUtils;

/**
 * 数字输入框焦点监听器：输入值小于最小值时改为最小值
 */
class NumberInputFocusListener implements View.OnFocusChangeListener {
	private final EditText editText;
	final NumberInputFragment fragment;

	NumberInputFocusListener(NumberInputFragment paramWriteNumberFragment, EditText paramEditText) {
		fragment = paramWriteNumberFragment;
		editText = paramEditText;
	}

	@Override
	public void onFocusChange(View paramView, boolean paramBoolean) {
		// The cursor is hidden only on focus loss, but the clamp below runs on both changes.
		if (!paramBoolean) {
			editText.setCursorVisible(false);
		}
		String str = editText.getText().toString().trim();
		if ((fragment.question != null) && (fragment.question.options != null) && (fragment.question.options.size() > 0)) {
			DataPoint localOption = (DataPoint) fragment.question.options.get(0);
			if (((!TextUtils.isEmpty(str)) && (AppUtils.isInteger(str))) || (AppUtils.isDecimal(str))) {
				if (Double.valueOf(str) < localOption.total) {
					editText.setText(String.valueOf(localOption.total));
					localOption.ratio = localOption.total;
				}
			}
		}
	}
}
