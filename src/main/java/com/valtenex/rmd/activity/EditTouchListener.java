package com.valtenex.rmd.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class EditTouchListener implements View.OnTouchListener {
    final AssGoutTwoActivity activity;

    EditTouchListener(AssGoutTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Shows the cursor that setupNumberInput hid; false lets the EditText take focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            ((EditText) v).setCursorVisible(true);
        return false;
    }
}
