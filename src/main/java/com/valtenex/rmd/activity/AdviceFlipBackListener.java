package com.valtenex.rmd.activity;

import android.view.animation.Animation;

/**
 * Listens to the second half of the advice flip; nothing follows it.
 */
final class AdviceFlipBackListener implements Animation.AnimationListener
{
    final AdviceFlipRunnable flip;

    AdviceFlipBackListener(AdviceFlipRunnable flip)
    {
        this.flip = flip;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
