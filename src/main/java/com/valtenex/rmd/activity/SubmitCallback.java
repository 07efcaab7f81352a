/*
 * Receives the outcome of the evaluation request. On success it copies the server's result id and
 * creation date into activity.report, then runs the success step on a new thread. On failure it
 * runs the error step on a new thread.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.response.UserEvaluateRequest;

class SubmitCallback extends RequestCallback {

    SubmitCallback(AssGoutTwoActivity assGoutTwoActivity) {
        this.activity = assGoutTwoActivity;
    }

    @Override
    public void onFailure(ErrorEvent errorEvent) {
        new Thread(new ShowErrorRunnable(this)).start();
    }

    public void handleResponse(UserEvaluateRequest request) {
        activity.report.evaluateResultId = request.evaluateResult.evaluateResultId;
        activity.report.createDate = request.evaluateResult.createDate;
        new Thread(new ShowSuccessRunnable(this)).start();
    }

    @Override
    public void onSuccess(Object results) {
        // The result must be a UserEvaluateRequest; any other type throws ClassCastException.
        handleResponse((UserEvaluateRequest) results);
    }

    final AssGoutTwoActivity activity;
}
