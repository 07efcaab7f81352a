/*
 * Handles the ignore button of the user activity dialog. It calls the extra listener and then the
 * confirm listener, each only when it is set, and then dismisses the dialog.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class UserActivityConfirmClickListener implements android.view.View.OnClickListener
{
    final UserActivityDialog owner;

    UserActivityConfirmClickListener(UserActivityDialog owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        if ( owner.extraClickListener != null )
        {
            owner.extraClickListener.onClick( v );
        }

        if ( owner.confirmListener != null )
        {
            owner.confirmListener.onClick( v );
        }

        owner.dismiss();
    }
}
