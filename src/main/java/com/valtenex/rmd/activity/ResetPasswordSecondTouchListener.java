/*
 * Makes the verify-code field's cursor visible on touch down (action 0), undoing the hide done by
 * ResetPasswordSecondEditorListener.
 */
package com.valtenex.rmd.activity;

import android.view.MotionEvent;
import android.view.View;

class ResetPasswordSecondTouchListener implements View.OnTouchListener {
    final ResetPasswordActivity activity;

    ResetPasswordSecondTouchListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        if (paramMotionEvent.getAction() == 0) {
            this.activity.editVerifyCode.setCursorVisible(true);
        }
        // Returning false lets the field still handle the touch, so focus and cursor placement
        // work as usual.
        return false;
    }
}
