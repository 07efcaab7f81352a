/*
 * Waits for the first half of a flip to end, then hands the same container, both views and the
 * index to an EularFlipRunnable, which swaps the views and plays the second half.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

final class EularFlipAnimationListener implements Animation.AnimationListener {

	EularFlipAnimationListener(DiaEularActivity activity, ViewGroup container,
							   View fromView, View toView, int time) {
		this.activity = activity;
		this.container = container;
		this.fromView = fromView;
		this.toView = toView;
		index = time;
	}

	public void onAnimationEnd(Animation animation) {
		// Posting puts the swap on the container's message queue, so it runs after this callback
		// returns rather than inside it.
		container.post(new EularFlipRunnable(activity, container, fromView, toView, index));
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}

	private final ViewGroup container;
	private final View fromView;
	final DiaEularActivity activity;
	private final View toView;
	private final int index;
}
