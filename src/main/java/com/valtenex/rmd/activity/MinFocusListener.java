/*
 * Saves the min reference field to its item through saveMinReference as soon as the field loses
 * focus.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.EditText;

class MinFocusListener implements View.OnFocusChangeListener {
	final CheckReportAdapter adapter;

	MinFocusListener(CheckReportAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			EditText view = (EditText) v;
			adapter.saveMinReference(view);
		}
	}
}
