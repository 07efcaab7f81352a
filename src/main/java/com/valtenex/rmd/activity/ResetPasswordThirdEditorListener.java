/*
 * Hides the new-password field's cursor when the editor reports action 6, the IME done action.
 * ResetPasswordThirdTouchListener shows it again on the next press.
 */
package com.valtenex.rmd.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class ResetPasswordThirdEditorListener implements TextView.OnEditorActionListener {
    final ResetPasswordActivity activity;

    ResetPasswordThirdEditorListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
        if (paramInt == 6) {
            this.activity.editNewPassword.setCursorVisible(false);
        }
        // Returning false leaves the action unconsumed, so the default done handling still runs.
        return false;
    }
}
