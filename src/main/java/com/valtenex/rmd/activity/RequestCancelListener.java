/*
 * Cancels the pending report detail request when its progress dialog is cancelled, using the
 * loader that ListItemClickListener created.
 */
package com.valtenex.rmd.activity;

import android.content.DialogInterface;

class RequestCancelListener implements DialogInterface.OnCancelListener {
    final ListItemClickListener listener;

    RequestCancelListener(ListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.activity.loader.cancelPending();
    }
}
