/*
 * Saves the value field to its item through saveValue as soon as the field loses focus.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.EditText;

class ValueFocusListener implements View.OnFocusChangeListener {
	final CheckReportAdapter adapter;

	ValueFocusListener(CheckReportAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			EditText view = (EditText) v;
			adapter.saveValue(view);
		}
	}
}
