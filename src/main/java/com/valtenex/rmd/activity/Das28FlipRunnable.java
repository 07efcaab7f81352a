/*
 * Runs the second half of a card flip. It swaps which of two views is visible, then rotates the
 * container in 3D from edge-on back to flat. A position of zero or more reveals the back view; -1
 * returns to the front. When the rotation ends, a Das28FlipEndListener built from this runnable is
 * notified.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.valtenex.rmd.util.Rotate3dAnimation;

final class Das28FlipRunnable implements Runnable {
    private final ViewGroup container;
    private final View frontView;
    private final View backView;
    private final int position;
    final EvaDas28HaqReportActivity activity;

    public Das28FlipRunnable(EvaDas28HaqReportActivity activity, ViewGroup container, View frontView, View backView, int position) {
        this.activity = activity;
        this.container = container;
        this.frontView = frontView;
        this.backView = backView;
        this.position = position;
    }

    public void run() {
        // 获得容器之中心位置，这个是为了看起来是围绕中心旋转。
        final float centerX = container.getWidth() / 2.0f;
        // Halving both sizes puts the pivot at the container's center, so the card turns about its
        // middle.
        final float centerY = container.getHeight() / 2.0f;
        Rotate3dAnimation rotation;
        // The back face turns from 270 to 360 degrees and the front face from 90 to 0, so both
        // finish flat after starting edge-on.
        if (position > -1) {
            frontView.setVisibility(View.INVISIBLE);
            backView.setVisibility(View.VISIBLE);
            backView.requestFocus(); // 把焦点交给显示的元素
            rotation = new Rotate3dAnimation(270, 360,
                    centerX, centerY, 310.0f, false);
        } else {
            backView.setVisibility(View.INVISIBLE);
            frontView.setVisibility(View.VISIBLE);
            frontView.requestFocus(); // 把焦点交给显示的元素
            rotation = new Rotate3dAnimation(90, 0,
                    centerX, centerY, 310.0f, false);
        }
        // Runs for 400 ms and slows down as it settles. fillAfter keeps the final flat state once
        // the animation ends.
        rotation.setDuration(400);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        rotation.setAnimationListener(new Das28FlipEndListener(this));
        container.startAnimation(rotation);
    }
}
