/*
 * Receives the result of submitting feedback from FeedbackActivity. On success it shows a prompt
 * whose button finishes the activity. On failure it hides progress and shows the error.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.FeedbackParser;
import com.valtenex.rmd.dialog.PromptDialog;

class FeedbackCommitCallback extends RequestCallback {

    final FeedbackActivity activity;

    FeedbackCommitCallback(FeedbackActivity act) {
        this.activity = act;
    }

    public void showCommitSuccess(FeedbackParser result) {
        activity.dismissProgress();
        // A new dialog is built on every success and stored in the activity's emptyInfoDialog
        // field, replacing any earlier one.
        activity.emptyInfoDialog = new PromptDialog(activity);
        activity.emptyInfoDialog.setMessage(activity
                .getString(R.string.feedback_commit_success_message));
        activity.emptyInfoDialog.hideCancel = true;
        // The finish listener is given this callback and reaches the activity through it.
        activity.emptyInfoDialog.setSubmitButton(
                activity.getString(R.string.feedback_commit_success_cancel),
                new FeedbackFinishClickListener(this));
        activity.emptyInfoDialog.show();
    }

    @Override
    public void onFailure(ErrorEvent ev) {
        activity.dismissProgress();
        activity.showError(ev);
    }

    @Override
    public void onSuccess(Object result) {
        showCommitSuccess((FeedbackParser) result);
    }
}
