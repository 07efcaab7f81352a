package com.valtenex.rmd.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * On press, shows the cursor of the touched field; false lets the EditText take focus as usual.
 */
class EditTouchListener implements View.OnTouchListener {
    final Activity activity;

    EditTouchListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((EditText) v).setCursorVisible(true);
        }
        return false;
    }
}
