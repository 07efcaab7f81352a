/*
 * Swaps which face of the container is visible and starts the rotation that brings the new face
 * into view, with FlipBackButtonListener attached for when it ends.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.valtenex.rmd.util.Rotate3dAnimation;

/**
 * Runs the second half of a flip, posted by DiaAcrFlipAnimationListener.
 */
final class DiaAcrFlipRunnable implements Runnable
{

    private final ViewGroup container;
    private final View frontView;
    private final View backView;
    private final int direction;
    final DiaAcrActivity activity;

    public DiaAcrFlipRunnable(DiaAcrActivity diaacractivity, ViewGroup viewgroup, View view, View view1, int i)
    {
        activity = diaacractivity;
        container = viewgroup;
        frontView = view;
        backView = view1;
        direction = i;
    }

    public void run()
    {
        // Second half of the flip: swap the visible face and rotate it into view
        float f = (float)container.getWidth() / 2.0F;
        float f1 = (float)container.getHeight() / 2.0F;
        Rotate3dAnimation obj;
        // A direction of 0 or more shows the back face and a negative one shows the front; the
        // face that becomes visible also takes focus.
        if(direction > -1)
        {
            frontView.setVisibility(View.INVISIBLE);
            backView.setVisibility(View.VISIBLE);
            backView.requestFocus();
            // Both branches end facing the viewer, 270 to 360 here and 90 to 0 below, turning
            // about the container's center computed above.
            obj = new Rotate3dAnimation(270F, 360F, f, f1, 310F, false);
        } else
        {
            backView.setVisibility(View.INVISIBLE);
            frontView.setVisibility(View.VISIBLE);
            frontView.requestFocus();
            obj = new Rotate3dAnimation(90F, 0.0F, f, f1, 310F, false);
        }
        // The rotation lasts 400 ms, slows toward its end, and keeps its final transform once
        // done.
        obj.setDuration(400L);
        obj.setFillAfter(true);
        obj.setInterpolator(new DecelerateInterpolator());
        obj.setAnimationListener(new FlipBackButtonListener(this));
        container.startAnimation(obj);
    }
}
