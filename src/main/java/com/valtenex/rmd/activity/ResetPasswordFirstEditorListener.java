/*
 * Hides the phone field's cursor when the editor reports action 6, the IME done action.
 * ResetPasswordFirstTouchListener shows the cursor again on the next press.
 */
package com.valtenex.rmd.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class ResetPasswordFirstEditorListener implements TextView.OnEditorActionListener {
    final ResetPasswordActivity activity;

    ResetPasswordFirstEditorListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
        if (paramInt == 6) {
            this.activity.editPhone.setCursorVisible(false);
        }
        // Returning false leaves the action unconsumed, so the default done handling still runs.
        return false;
    }
}
