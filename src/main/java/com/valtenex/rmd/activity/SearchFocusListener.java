/*
 * Hides the cursor of activity.editValue whenever the view this listener watches loses focus.
 * Gaining focus leaves the cursor unchanged.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final ConsultListActivity activity;

    SearchFocusListener(ConsultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.editValue.setCursorVisible(false);
        }
    }
}
