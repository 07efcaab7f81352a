package com.valtenex.rmd.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * On press, shows the cursor of the field; false lets the EditText take focus as usual.
 */
class BoundEditTouchListener implements View.OnTouchListener {
    final Activity activity;
    private final EditText editText;

    BoundEditTouchListener(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            editText.setCursorVisible(true);
        }
        return false;
    }
}
