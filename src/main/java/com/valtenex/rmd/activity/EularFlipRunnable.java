/*
 * Plays the second half of a flip around the container's centre. It swaps which of the two views
 * is visible, gives focus to the one now shown, and starts a decelerating 400 ms rotation whose
 * end is reported to EularFlipAnimationEndListener.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.valtenex.rmd.util.Rotate3dAnimation;

final class EularFlipRunnable implements Runnable {

	public EularFlipRunnable(DiaEularActivity activity, ViewGroup container,
							 View fromView, View toView, int time) {
		this.activity = activity;
		this.container = container;
		this.fromView = fromView;
		this.toView = toView;
		index = time;
	}

	public void run() {
		// The pivot is taken from the container's current size, so the container must already be
		// laid out; at zero size the pivot falls on the top-left corner.
		float centerX = container.getWidth() / 2.0F;
		float centerY = container.getHeight() / 2.0F;

		Rotate3dAnimation rotation;
		// An index of 0 or more flips toward toView; -1 or lower flips back to fromView and uses
		// the other pair of angles.
		if (index > -1) {
			fromView.setVisibility(View.INVISIBLE);
			toView.setVisibility(View.VISIBLE);
			toView.requestFocus();
			rotation = new Rotate3dAnimation(270F, 360F, centerX, centerY, 310F, false);
		} else {
			toView.setVisibility(View.INVISIBLE);
			fromView.setVisibility(View.VISIBLE);
			fromView.requestFocus();
			rotation = new Rotate3dAnimation(90F, 0F, centerX, centerY, 310F, false);
		}

		rotation.setDuration(400L);
		// Fill-after keeps the final rotation applied after the animation stops.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());
		rotation.setAnimationListener(new EularFlipAnimationEndListener(this));
		container.startAnimation(rotation);
	}

	private final ViewGroup container;
	private final View fromView;
	final DiaEularActivity activity;
	private final View toView;
	private final int index;
}
