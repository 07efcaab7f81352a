/*
 * Cancel listener that PhotoSelectDialog registers; its body is empty, so a cancel does nothing
 * more.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnCancelListener {

    final PhotoSelectDialog owner;

    DismissListener(PhotoSelectDialog outer) {
        owner = outer;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
