/*
 * Second half of a card flip, posted by FlipAnimationListener once the first half ends. With
 * position above -1 it reveals secondView; at -1 it reveals firstView. The container is then
 * rotated back to face-on over 400 ms with a decelerating curve, a depth of 310 and fill-after so
 * the final angle holds. FlipEndListener, attached here, acts once the rotation completes.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.valtenex.rmd.util.Rotate3dAnimation;

final class FlipRunnable implements Runnable {
	final AssDas28HaqActivity activity;
	private final ViewGroup container;
	private final View firstView;
	private final View secondView;
	final int position;

	public FlipRunnable(AssDas28HaqActivity paramAssDas28HaqActivity,
			ViewGroup paramViewGroup,
			View paramView1, View paramView2, int paramInt) {
		this.activity = paramAssDas28HaqActivity;
		this.container = paramViewGroup;
		this.firstView = paramView1;
		this.secondView = paramView2;
		this.position = paramInt;
	}

	// Swaps the visible view and rotates the container back into view
	public void run() {
		Rotate3dAnimation localRotate3dAnimation;
		// The pivot is the container's centre; a 480×800 container rotates about (240, 400).
		float f1 = this.container.getWidth() / 2.0F;
		float f2 = this.container.getHeight() / 2.0F;
		if (this.position > -1) {
			this.firstView.setVisibility(View.INVISIBLE);
			this.secondView.setVisibility(View.VISIBLE);
			this.secondView.requestFocus();
			// 270° leaves the container edge-on, so the newly shown view turns in from the edge
			// and ends face-on at 360°.
			localRotate3dAnimation = new Rotate3dAnimation(270.0F, 360.0F, f1,
					f2, 310.0F, false);
		} else {
			this.secondView.setVisibility(View.INVISIBLE);
			this.firstView.setVisibility(View.VISIBLE);
			this.firstView.requestFocus();
			// The flip back mirrors this: it starts edge-on at 90° and returns to 0°.
			localRotate3dAnimation = new Rotate3dAnimation(90.0F, 0.0F, f1, f2,
					310.0F, false);
		}

		localRotate3dAnimation.setDuration(400L);
		localRotate3dAnimation.setFillAfter(true);
		localRotate3dAnimation.setInterpolator(new DecelerateInterpolator());
		localRotate3dAnimation.setAnimationListener(new FlipEndListener(this));
		this.container.startAnimation(localRotate3dAnimation);
	}
}
