package com.valtenex.rmd.activity;

import android.view.animation.Animation;

/**
 * End of the second half of a card flip; nothing is left to do.
 */
final class Das28FlipEndListener implements Animation.AnimationListener {
	final Runnable flip;

	Das28FlipEndListener(Runnable flip) {
		this.flip = flip;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
