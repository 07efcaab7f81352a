/*
 * Runs submitEvaluation(false) on the submitting activity, the flag used after a successful
 * response.
 */
package com.valtenex.rmd.activity;

class ShowSuccessRunnable implements Runnable {
    @Override
    public void run() {
        callback.activity.submitEvaluation(false);
    }

    ShowSuccessRunnable(SubmitCallback submitCallback) {
        this.callback = submitCallback;
    }

    final SubmitCallback callback;
}
