/*
 * Runs the second half of a page flip once the first half ends. onAnimationEnd posts a
 * ConsultFlipRunnable that carries the same container, front view, back view and position. The
 * swap of visible views and the new rotation therefore run later from the container's message
 * queue, not inside the animation callback.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Chains the two halves of the flip: when the first rotation ends, ConsultFlipRunnable starts the
 * second.
 */
final class ConsultFlipAnimationListener implements Animation.AnimationListener {
    final ConsultDetailActivity activity;

    private final View frontView;
    private final View backView;
    private final ViewGroup container;
    private final int position;

    ConsultFlipAnimationListener(ConsultDetailActivity activity, ViewGroup container, View frontView, View backView, int position) {
        this.activity = activity;
        this.container = container;
        this.frontView = frontView;
        this.backView = backView;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        container.post(new ConsultFlipRunnable(activity, container, frontView, backView, position));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
