/*
 * Performs the second half of a consult page flip. It hides one of the two views, shows the other
 * and gives it focus, then rotates the container the rest of the way about the container's own
 * center. The end of that rotation is handed to Das28FlipEndListener.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.valtenex.rmd.util.Rotate3dAnimation;

final class ConsultFlipRunnable implements Runnable {
    final ConsultDetailActivity activity;

    private final View frontView;
    private final View backView;
    private final ViewGroup container;
    private final int position;

    public ConsultFlipRunnable(ConsultDetailActivity activity, ViewGroup container, View frontView, View backView, int position) {
        this.activity = activity;
        this.container = container;
        this.frontView = frontView;
        this.backView = backView;
        this.position = position;
    }

    @Override
    public void run() {
        // The center is read when the runnable runs, so the container must already be laid out. A
        // width and height of zero would put the pivot at 0,0, the container's corner.
        float centerX = container.getWidth() / 2.0F;
        float centerY = container.getHeight() / 2.0F;
        Rotate3dAnimation rotation;
        // a position of -1 turns back to the front view
        if (position > -1) {
            frontView.setVisibility(View.INVISIBLE);
            backView.setVisibility(View.VISIBLE);
            backView.requestFocus();
            rotation = new Rotate3dAnimation(270.0F, 360.0F, centerX, centerY, 310.0F, false);
        } else {
            backView.setVisibility(View.INVISIBLE);
            frontView.setVisibility(View.VISIBLE);
            frontView.requestFocus();
            rotation = new Rotate3dAnimation(90.0F, 0.0F, centerX, centerY, 310.0F, false);
        }
        // The rotation lasts 400 ms and decelerates. fillAfter keeps the container at its final
        // angle instead of snapping back when the animation ends.
        rotation.setDuration(400L);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        rotation.setAnimationListener(new Das28FlipEndListener(this));
        container.startAnimation(rotation);
    }
}
