/*
 * On the keyboard's search action, hides the soft input and cursor, stores the typed text as
 * searchKeyword, sets needRefresh and reloads the experts.
 */
package com.valtenex.rmd.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ExpertsEditorActionListener implements TextView.OnEditorActionListener {

	final ExpertsActivity activity;
	
	ExpertsEditorActionListener(ExpertsActivity activity) {
		this.activity=activity;
	}

	@Override
	public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
		if (arg1 == EditorInfo.IME_ACTION_SEARCH) {
			activity.hideSoftInput(arg0);
			activity.searchEdit.setCursorVisible(false);
			activity.searchKeyword = activity.searchEdit.getText().toString();
			activity.needRefresh = true;
			activity.reloadExperts();
		}
		// Returning false leaves the action unconsumed, so default editor handling still runs.
		return false;
	}

}
