/*
 * Completes a card flip on the container: it swaps which of the two views is visible and focused,
 * then rotates the container from edge-on back to face-on. A targetIndex above -1 reveals
 * backView; -1 or less reveals frontView. The animation's end is reported to a
 * Das28FlipEndListener built with this runnable.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.valtenex.rmd.util.Rotate3dAnimation;

final class HaqFlipRunnable implements Runnable {
	
	final EvaHaqReportActivity activity;
	
    private final View frontView;
    private final View backView;
    private final ViewGroup container;
    private final int targetIndex;

    public HaqFlipRunnable(EvaHaqReportActivity activity, ViewGroup container, View frontView, View backView, int targetIndex) {
    	this.activity = activity;
        this.container = container;
        this.frontView = frontView;
        this.backView = backView;
        this.targetIndex = targetIndex;
    }

    @Override
    public void run() {
        // Size is read when the runnable runs, e.g. a 600 by 400 container pivots at (300, 200).
        final float centerX = container.getWidth() / 2.0f;
        final float centerY = container.getHeight() / 2.0f;

        Rotate3dAnimation rotation = null;
        if (targetIndex > -1) {
            frontView.setVisibility(View.INVISIBLE);
            backView.setVisibility(View.VISIBLE);
            backView.requestFocus();

            // Turns from 270 to 360 degrees, ending face-on with backView showing.
            rotation =
                    new Rotate3dAnimation(270, 360, centerX, centerY, 310.0f, false);
        } else {
            backView.setVisibility(View.INVISIBLE);
            frontView.setVisibility(View.VISIBLE);
            frontView.requestFocus();

            // Turns from 90 back to 0 degrees, the opposite direction, ending face-on with
            // frontView showing.
            rotation =
                    new Rotate3dAnimation(90, 0, centerX, centerY, 310.0f, false);
        }


        rotation.setDuration(400);
        // Keeps the end transform after the 400 ms run so the container does not jump back; the
        // decelerating interpolator slows the turn as it finishes.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        rotation.setAnimationListener(new Das28FlipEndListener(this));

        container.startAnimation(rotation);
    }
}
