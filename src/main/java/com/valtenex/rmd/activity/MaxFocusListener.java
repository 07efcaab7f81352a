/*
 * Saves the max reference field to its item through saveMaxReference as soon as the field loses
 * focus.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.EditText;

class MaxFocusListener implements View.OnFocusChangeListener {
	final CheckReportAdapter adapter;

	MaxFocusListener(CheckReportAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			EditText view = (EditText) v;
			adapter.saveMaxReference(view);
		}
	}
}
