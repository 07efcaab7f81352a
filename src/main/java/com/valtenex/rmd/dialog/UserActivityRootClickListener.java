/*
 * Handles taps on the dialog's default layout, but only while the dialog is showing. It calls the
 * confirm listener and then, when cancelOnTouchOutside is true, cancels the dialog, which also
 * runs UserActivityCancelListener.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class UserActivityRootClickListener implements android.view.View.OnClickListener
{
    final UserActivityDialog owner;

    UserActivityRootClickListener(UserActivityDialog useractivitydialog)
    {
        super();
        owner = useractivitydialog;
    }

    @Override
    public void onClick(View v)
    {
        if ( owner.dialog != null && owner.dialog.isShowing() )
        {
            if ( owner.confirmListener != null )
            {
                owner.confirmListener.onClick( v );
            }

            if ( owner.cancelOnTouchOutside )
            {
                owner.dialog.cancel();
            }
        }
    }
}
