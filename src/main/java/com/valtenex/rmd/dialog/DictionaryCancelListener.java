/*
 * Forwards a cancel of the dictionary dialog to the caller's cancel listener, with the submit
 * button as the view. This includes a cancel caused by dismiss() or by an outside touch.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class DictionaryCancelListener implements DialogInterface.OnCancelListener
{
    final DictionarySelectDialog dialog;

    DictionaryCancelListener(DictionarySelectDialog d)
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
