/*
 * Shows the search cursor when the field is pressed; returning false lets the EditText handle the
 * touch as usual, so it still takes focus.
 */
package com.valtenex.rmd.dialog;

import android.view.MotionEvent;
import android.view.View;

class CitySearchTouchListener implements View.OnTouchListener {
	private final CitySelectDialog owner;

	CitySearchTouchListener(CitySelectDialog _owner) {
		this.owner = _owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motion) {
		int action = motion.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				owner.searchEdit.setCursorVisible(true);
			break;
		}

		return false;
	}
}
