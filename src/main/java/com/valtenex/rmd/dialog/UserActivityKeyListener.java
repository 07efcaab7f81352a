/*
 * Handles keys for the user activity dialog; only the back key is acted on, and every other key
 * returns false.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UserActivityKeyListener implements DialogInterface.OnKeyListener
{
    final UserActivityDialog owner;

    UserActivityKeyListener(UserActivityDialog useractivitydialog)
    {
        super();
        owner = useractivitydialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        boolean flag = false;
        if ( keyCode == KeyEvent.KEYCODE_BACK )
        {
            // Unless keyHandled is set, back calls the confirm listener and dismisses the dialog.
            if ( !owner.keyHandled )
            {
                if ( owner.confirmListener != null )
                {
                    owner.confirmListener.onClick( owner.contentView );
                }
                owner.dismiss();
            }
            // Returning keyHandled means back is consumed only when keyHandled is true; when it is
            // false, the dialog's default back handling also runs.
            flag = owner.keyHandled;
        }
        return flag;
    }
}
