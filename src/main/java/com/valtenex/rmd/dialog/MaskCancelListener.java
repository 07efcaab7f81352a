/*
 * Cancel listener for MaskDialog that does nothing, so canceling a guide overlay has no further
 * effect.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class MaskCancelListener implements DialogInterface.OnCancelListener
{
    final MaskDialog dialog;

    MaskCancelListener(MaskDialog d)
    {
        dialog = d;
    }

    public void onCancel(DialogInterface dialoginterface)
    {

    }
}
