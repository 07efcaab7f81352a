/*
 * Starts the forward flip of the advice panel: it reads the clicked item's index from its tag and
 * rotates the info container from 0 to 90 degrees through the activity's flipAnimate.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;

import com.valtenex.rmd.R;

class AdviceFlipClickListener implements View.OnClickListener
{
    final UserAdviceDetailActivity activity;
    
    AdviceFlipClickListener(UserAdviceDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        // The tag must be an Integer; a null tag fails on unboxing and any other type fails the
        // cast.
        int position = ((Integer) v.getTag()).intValue();
        ViewGroup container = (ViewGroup) this.activity.findViewById(R.id.container_advice_info);
        View from = this.activity.findViewById(R.id.container_pic);
        View to = this.activity.findViewById(R.id.container_detail);
        // Adding one keeps the first item above -1, so AdviceFlipRunnable's position > -1 test
        // picks the forward branch; for example tag 0 is passed as 1.
        this.activity.flipAnimate(container, from, to, position + 1, 0.0F, 90.0F);
    }
}
