/*
 * Finishes a page flip. When the second rotation ends, the back-body button on the page at index 2
 * is made visible unless jointShowType is 0.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.valtenex.rmd.R;

class EularFlipAnimationEndListener implements Animation.AnimationListener {

    EularFlipAnimationEndListener(EularFlipRunnable activity) {
        flipTask = activity;
    }

    public void onAnimationEnd(Animation animation) {
        View pageView = flipTask.activity.pages.get(2);
        // When jointShowType is 0, the button keeps whatever visibility it already had.
        if (flipTask.activity.jointShowType != 0) {
            Button backBody = (Button) pageView.findViewById(R.id.btn_backbody);
            backBody.setVisibility(View.VISIBLE);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    final EularFlipRunnable flipTask;
}
