/*
 * Carries the container, picture, detail and position of one flip. When the animation ends, it
 * posts a Das28FlipRunnable with those values to the container's message queue. Start and repeat
 * events are ignored.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

final class ExpandAnimationListener implements Animation.AnimationListener{
	
	final EvaDas28HaqReportActivity activity;

	private final ViewGroup container;

	private final View pic, detail;

	private final int position;

	ExpandAnimationListener(EvaDas28HaqReportActivity activity, ViewGroup container, View pic, View detail,
			int position) {
		this.activity = activity;
		this.container = container;
		this.pic = pic;
		this.detail = detail;
		this.position = position;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posting defers the next step until the current animation callback has returned, rather
		// than running it inside the callback.
		container.post(new Das28FlipRunnable(activity, container, pic, detail, position));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
