/*
 * Once the second half of a flip has finished, shows the back-to-body button on page 1 of
 * DiaAcrActivity unless jointShowType is 0.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.valtenex.rmd.R;

class FlipBackButtonListener
    implements android.view.animation.Animation.AnimationListener
{
    final DiaAcrFlipRunnable flip;
    FlipBackButtonListener(DiaAcrFlipRunnable fliprunnable3)
    {
        flip = fliprunnable3;
    }

    public void onAnimationEnd(Animation animation)
    {
        View view = (View)flip.activity.pageViews.get(1);
        // This only ever shows the button; when jointShowType is 0 the button keeps whatever
        // visibility it already had.
        if(flip.activity.jointShowType != 0)
            ((Button)view.findViewById(R.id.btn_backbody)).setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
