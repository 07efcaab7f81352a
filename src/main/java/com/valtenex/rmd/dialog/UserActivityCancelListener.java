/*
 * Runs when the user activity dialog is cancelled. It stops pending image work, lets the confirm
 * listener react with the dialog's content view, and then calls dismiss, which closes the image
 * cache.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class UserActivityCancelListener implements DialogInterface.OnCancelListener
{
    final UserActivityDialog owner;

    UserActivityCancelListener(UserActivityDialog useractivitydialog)
    {
        super();
        owner = useractivitydialog;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        owner.imageLoader.setExitTasksEarly( true );

        if ( owner.confirmListener != null )
        {
            // The content view is passed because a cancel has no clicked view of its own.
            owner.confirmListener.onClick( owner.contentView );
        }

        owner.dismiss();
    }
}
