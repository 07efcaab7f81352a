/*
 * Starts the second half of a flip once the first rotation ends: onAnimationEnd posts an
 * AdviceFlipRunnable to the container with the same activity, views and position. The constructor
 * stores the source view as the picture view and the target as the detail view, and the start and
 * repeat callbacks do nothing.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

final class AdviceFlipAnimationListener implements Animation.AnimationListener
{
    final UserAdviceDetailActivity activity;
    
    private final ViewGroup container;
    private final View detailView;
    private final View picView;
    private final int position;
    
    AdviceFlipAnimationListener(UserAdviceDetailActivity activity, ViewGroup container, View from,
            View to, int position)
    {
        this.activity = activity;
        this.container = container;
        this.picView = from;
        this.detailView = to;
        this.position = position;
    }
    
    @Override
    public void onAnimationStart(Animation animation)
    {
    }
    
    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Posting queues the view swap and the second rotation on the container's message queue,
        // so they run after this end callback has returned rather than inside it.
        this.container.post(
                new AdviceFlipRunnable(this.activity, this.container, this.picView, this.detailView,
                        this.position));
    }
    
    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
