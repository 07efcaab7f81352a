/*
 * On editor action 6, hides the cursor and saves the min field through saveMinReference; returning
 * false keeps the default action handling.
 */
package com.valtenex.rmd.activity;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

class MinEditorActionListener implements TextView.OnEditorActionListener {
	final CheckReportAdapter adapter;

	MinEditorActionListener(CheckReportAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == 6) {
			EditText view = (EditText) v;
			view.setCursorVisible(false);
			adapter.saveMinReference(view);
		}
		return false;
	}
}
