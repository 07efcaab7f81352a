/*
 * Flips the advice panel back when clicked: it looks up the info container and the picture and
 * detail views, then asks the activity's flipAnimate to rotate from 360 to 270 degrees.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;

import com.valtenex.rmd.R;

class AdviceFlipBackClickListener implements View.OnClickListener
{
    final UserAdviceDetailActivity activity;
    
    AdviceFlipBackClickListener(UserAdviceDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        ViewGroup container = (ViewGroup) this.activity.findViewById(R.id.container_advice_info);
        
        View from = this.activity.findViewById(R.id.container_pic);
        View to = this.activity.findViewById(R.id.container_detail);
        // Position -1 is the value AdviceFlipRunnable reads as the backward direction, which shows
        // the picture view again.
        this.activity.flipAnimate(container, from, to, -1, 360.0F, 270.0F);
    }
}
