/*
 * Hides the search cursor when the keyboard's done action fires; returning false leaves the action
 * unconsumed, so the widget's default handling still runs.
 */
package com.valtenex.rmd.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CitySearchActionListener implements TextView.OnEditorActionListener {
	private final CitySelectDialog owner;

	CitySearchActionListener(CitySelectDialog _owner) {
		this.owner = _owner;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			owner.searchEdit.setCursorVisible(false);
		}

		return false;
	}
}
