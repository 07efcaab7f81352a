/*
 * Click handler that forwards any click to FeedbackActivity.submitFeedback, ignoring which view
 * was clicked.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class FeedbackSubmitClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitClickListener(FeedbackActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.submitFeedback();
    }

}
