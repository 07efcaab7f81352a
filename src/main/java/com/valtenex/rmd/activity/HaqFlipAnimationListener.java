/*
 * Listens for the end of the first half of a HAQ card flip. It then posts a HaqFlipRunnable
 * carrying the same container, views and position to the container's message queue, so the next
 * step starts only after this callback returns. Start and repeat events are ignored.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

final class HaqFlipAnimationListener implements Animation.AnimationListener {
    private final ViewGroup container;
    private final View frontView;
    private final View backView;
    private final int position;

    final EvaHaqReportActivity activity;

    HaqFlipAnimationListener(EvaHaqReportActivity activity, ViewGroup container, View frontView, View backView, int position) {
        this.activity = activity;
        this.container = container;
        this.frontView = frontView;
        this.backView = backView;
        this.position = position;
    }

    public void onAnimationEnd(Animation animation) {
        // 后续处理
        container.post(new HaqFlipRunnable(activity, container, frontView, backView, position));
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
