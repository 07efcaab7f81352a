/*
 * Links the two halves of a card flip: when the first rotation ends, it hands the container, both
 * faces and the direction on to DiaAcrFlipRunnable.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Listener for the first half of a flip. It carries the two faces and the direction on to
 * DiaAcrFlipRunnable.
 */
final class DiaAcrFlipAnimationListener implements Animation.AnimationListener {
    private final ViewGroup container;
    private final View frontView;
    private final View backView;
    private final int direction;
    final DiaAcrActivity activity;

    DiaAcrFlipAnimationListener(DiaAcrActivity diaacractivity, ViewGroup viewgroup, View view, View view1, int i)
    {
        activity = diaacractivity;
        container = viewgroup;
        frontView = view;
        backView = view1;
        direction = i;
    }

    public void onAnimationEnd(Animation animation)
    {
        // Posting queues the second half on the container's message queue instead of starting a
        // new animation from inside this end callback.
        container.post(new DiaAcrFlipRunnable(activity, container, frontView, backView, direction));
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
