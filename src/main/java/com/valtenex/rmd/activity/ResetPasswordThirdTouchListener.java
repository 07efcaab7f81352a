/*
 * Makes the new-password field's cursor visible on touch down (action 0), undoing the hide done by
 * ResetPasswordThirdEditorListener.
 */
package com.valtenex.rmd.activity;

import android.view.MotionEvent;
import android.view.View;

class ResetPasswordThirdTouchListener implements View.OnTouchListener {
    final ResetPasswordActivity activity;

    ResetPasswordThirdTouchListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        if (paramMotionEvent.getAction() == 0) {
            this.activity.editNewPassword.setCursorVisible(true);
        }
        // Returning false lets the field still handle the touch, so focus and cursor placement
        // work as usual.
        return false;
    }
}
