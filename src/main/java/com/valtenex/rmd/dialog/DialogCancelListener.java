/*
 * Relays a cancel of the hosting dialog to the cancel listener stored on the given
 * HospitalListActivity, passing its submit button as the clicked view.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener
{
    final HospitalListActivity dialog;

    DialogCancelListener(HospitalListActivity d)
    {
        dialog = d;
    }

    public void onCancel(DialogInterface dialoginterface)
    {
        if (dialog.cancelListener != null)
        {
            dialog.cancelListener.onClick(dialog.submitButton);
        }
    }
}
