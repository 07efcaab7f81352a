/*
 * Shows the cursor of the dialog's rateOnceEdit when a touch starts, reversing
 * MaxInputEditorActionListener.
 */
package com.valtenex.rmd.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class MaxInputTouchListener implements OnTouchListener {

	final MedicineSelectDialog owner;

	MaxInputTouchListener(MedicineSelectDialog theDlg) {
		owner = theDlg;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			owner.rateOnceEdit.setCursorVisible(true);
		}
		// Returning false lets the view's own touch handling continue.
		return false;
	}

}
