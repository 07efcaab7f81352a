/*
 * Hides the given EditText's cursor whenever the watched view loses focus; gaining focus changes
 * nothing.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.EditText;

class MedicineDetailFocusListener implements View.OnFocusChangeListener {
	final MedicineDetailActivity activity;
	private final EditText editText;

	MedicineDetailFocusListener(MedicineDetailActivity a, EditText editText) {
		this.activity = a;
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				editText.setCursorVisible(false);
			}
	}
}
