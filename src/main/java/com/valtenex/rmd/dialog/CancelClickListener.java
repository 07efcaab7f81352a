/*
 * Closes the photo dialog if it is showing, without starting any activity.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final PhotoSelectDialog owner;

    CancelClickListener(PhotoSelectDialog outer) {
        owner = outer;
    }

    @Override
    public void onClick(View v) {
        if (owner.dialog != null) {
            if (owner.dialog.isShowing()) {
                owner.dialog.cancel();
            }
        }
    }

}
