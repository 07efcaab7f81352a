/*
 * Closes the search-doctor guide overlay when its layout is tapped.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class MaskSearchDoctorClickListener implements View.OnClickListener
{
    final MaskDialog mask;

    MaskSearchDoctorClickListener(MaskDialog m)
    {
    	mask = m;
    }

    public void onClick(View view)
    {
    	// 关闭引导页面
    	mask.dismiss();
    }
}
