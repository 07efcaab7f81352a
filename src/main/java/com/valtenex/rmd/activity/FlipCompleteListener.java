package com.valtenex.rmd.activity;

import android.view.animation.Animation;

/**
 * End of the second half of a consult advice flip; nothing is left to do.
 */
final class FlipCompleteListener implements Animation.AnimationListener {
    final FlipRunnable2 flip;

    FlipCompleteListener(FlipRunnable2 flip) {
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
