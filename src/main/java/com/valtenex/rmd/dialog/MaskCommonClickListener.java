/*
 * Closes the MaskDialog when the common guide layout is tapped.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class MaskCommonClickListener implements View.OnClickListener
{
    final MaskDialog mask;

    MaskCommonClickListener(MaskDialog m)
    {
    	mask = m;
    }

    public void onClick(View view)
    {
    	mask.dismiss();
    }
}
