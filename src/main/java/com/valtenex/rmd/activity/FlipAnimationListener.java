/*
 * Listens to the first half of a card flip on a container. When that half ends, it hands the
 * container, both views and the position to a FlipRunnable, which swaps the views and runs the
 * second half. The position's sign later decides the flip direction.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

final class FlipAnimationListener implements Animation.AnimationListener {
	final AssDas28HaqActivity activity;
	private final ViewGroup container;
	private final View firstView;
	private final View secondView;
	private final int position;

	FlipAnimationListener(AssDas28HaqActivity assDas28HaqActivity,
			ViewGroup paramViewGroup, View paramView1, View paramView2,
			int paramInt) {
		this.activity = assDas28HaqActivity;
		this.container = paramViewGroup;
		this.firstView = paramView1;
		this.secondView = paramView2;
		this.position = paramInt;
	}

	// Starts the second half of the flip once the first half has finished
	public void onAnimationEnd(Animation paramAnimation) {
		// Posting defers the next animation to a later turn of the container's message queue
		// instead of starting it inside this callback.
		this.container.post(new FlipRunnable(activity, this.container,
				this.firstView, this.secondView, this.position));
	}

	public void onAnimationRepeat(Animation paramAnimation) {
	}

	public void onAnimationStart(Animation paramAnimation) {
	}
}
