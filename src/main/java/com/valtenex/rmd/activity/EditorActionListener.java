/*
 * Hides the text cursor of the edited field when the keyboard's Done action fires, and otherwise
 * leaves the event alone.
 */
package com.valtenex.rmd.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final AssGoutTwoActivity activity;

    EditorActionListener(AssGoutTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            final EditText editText = (EditText) v;
            editText.setCursorVisible(false);
        }
        // Returning false leaves the event unconsumed, so TextView's own Done handling still runs
        // after the cursor is hidden.
        return false;
    }
}
