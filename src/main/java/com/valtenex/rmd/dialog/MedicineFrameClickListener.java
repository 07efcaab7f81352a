/*
 * Empty click handler on the dialog frame; having a listener makes the frame take its taps without
 * any action.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class MedicineFrameClickListener implements View.OnClickListener
{
    final MedicineSelectDialog medicine;

	MedicineFrameClickListener(MedicineSelectDialog m)
    {
    	medicine = m;
    }

    public void onClick(View view)
    {
    }
}
