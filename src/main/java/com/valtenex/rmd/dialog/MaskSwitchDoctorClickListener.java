/*
 * Closes the switch-doctor guide overlay when its layout is tapped; the never-show button has its
 * own listener.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class MaskSwitchDoctorClickListener implements View.OnClickListener
{
    final MaskDialog mask;

    MaskSwitchDoctorClickListener(MaskDialog m)
    {
    	mask = m;
    }

    public void onClick(View view)
    {
    	// 关闭这个引导页面
    	mask.dismiss();
    }
}
