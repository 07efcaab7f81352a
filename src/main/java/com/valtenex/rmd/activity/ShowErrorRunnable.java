/*
 * Runs submitEvaluation(true) on the submitting activity, the flag used on the failure paths.
 */
package com.valtenex.rmd.activity;

class ShowErrorRunnable implements Runnable {
    @Override
    public void run() {
        callback.activity.submitEvaluation(true);
    }

    ShowErrorRunnable(SubmitCallback submitCallback) {
        this.callback = submitCallback;
    }

    final SubmitCallback callback;
}
