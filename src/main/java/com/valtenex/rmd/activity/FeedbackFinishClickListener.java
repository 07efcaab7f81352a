/*
 * Click handler for the feedback success prompt that closes FeedbackActivity, which it reaches
 * through the commit callback.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class FeedbackFinishClickListener implements View.OnClickListener {
    final FeedbackCommitCallback callback;

    FeedbackFinishClickListener(FeedbackCommitCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onClick(View v) {
        callback.activity.finish();
    }
}
