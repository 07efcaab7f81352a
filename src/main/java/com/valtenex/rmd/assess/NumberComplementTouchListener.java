/*
 * Makes the cursor of a NumberComplementFragment field visible when the user presses on it,
 * undoing the hiding done by the focus and Done listeners.
 */
package com.valtenex.rmd.assess;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class NumberComplementTouchListener implements View.OnTouchListener {

    NumberComplementTouchListener(NumberComplementFragment owner, EditText inputText) {
        this.owner = owner;
        this.inputText = inputText;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            inputText.setCursorVisible(true);
        }
        // Returning false lets the EditText handle the touch as usual, so focus and caret
        // placement still work.
        return false;
    }

    private final EditText inputText;
    final NumberComplementFragment owner;
}
