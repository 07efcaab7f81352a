/*
 * Runs the second half of a flip after the first rotation has turned the container edge-on. It
 * swaps which of the picture and detail views is visible and focused, then rotates the container
 * the rest of the way around its centre over 400 ms with deceleration. The direction comes from
 * position: any value above -1 reveals the detail view, and -1 returns to the picture view.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.valtenex.rmd.util.Rotate3dAnimation;

final class AdviceFlipRunnable implements Runnable
{
    final UserAdviceDetailActivity activity;
    
    private final ViewGroup container;
    
    private final View detailView;
    
    private final View picView;
    private final int position;
    
    public AdviceFlipRunnable(UserAdviceDetailActivity activity, ViewGroup container, View from,
            View to, int position)
    {
        this.activity = activity;
        this.container = container;
        this.picView = from;
        this.detailView = to;
        this.position = position;
    }
    
    @Override
    public void run()
    {
        // The centre is measured when the runnable runs, after layout, so the rotation turns about
        // the container's current middle.
        float centerX = this.container.getWidth() / 2.0F;
        float centerY = this.container.getHeight() / 2.0F;
        
        Rotate3dAnimation rotation = null;
        // The forward branch runs for any index at 0 or above, because AdviceFlipClickListener
        // passes its index plus one.
        if (this.position > -1)
        {
            this.picView.setVisibility(View.INVISIBLE);
            this.detailView.setVisibility(View.VISIBLE);
            this.detailView.requestFocus();
            // The forward first half ends at 90 degrees, edge-on; starting this half at 270 is
            // also edge-on, so the newly shown detail face turns on through to 360.
            rotation = new Rotate3dAnimation(270.0F, 360.0F, centerX, centerY, 310.0F, false);
        }
        else
        {
            this.detailView.setVisibility(View.INVISIBLE);
            this.picView.setVisibility(View.VISIBLE);
            this.picView.requestFocus();
            // The backward first half ends at 270, edge-on; this half starts edge-on at 90 and
            // returns the picture face to 0.
            rotation = new Rotate3dAnimation(90.0F, 0.0F, centerX, centerY, 310.0F, false);
        }
        
        rotation.setDuration(400L);
        // Fill-after keeps the container at the final angle after the animation ends instead of
        // snapping back to its starting transform.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        rotation.setAnimationListener(new Das28FlipEndListener(this));
        
        this.container.startAnimation(rotation);
    }
}
