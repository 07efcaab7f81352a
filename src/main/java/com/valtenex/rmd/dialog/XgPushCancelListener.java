/*
 * Cancel listener for XgPushDialog; it takes no action when the dialog is cancelled.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class XgPushCancelListener implements DialogInterface.OnCancelListener
{
    final XgPushDialog owner;

    XgPushCancelListener( XgPushDialog owner )
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onCancel( DialogInterface dialog )
    {

    }
}
