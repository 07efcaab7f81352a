/*
 * When the keyboard's Done action fires, hides the field's cursor and passes the field to
 * saveMaxReference. The listener may only be attached to EditText fields because of the cast. It
 * returns false, so the default handling of the action still runs.
 */
package com.valtenex.rmd.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final CheckReportAdapter activity;

    SearchEditorActionListener(CheckReportAdapter activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ((EditText) v).setCursorVisible(false);
            activity.saveMaxReference((EditText) v);
        }
        return false;
    }
}
