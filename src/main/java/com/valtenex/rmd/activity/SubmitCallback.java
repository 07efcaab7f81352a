package com.valtenex.rmd.activity;

import app.core.net.callback.RequestCallback;
import app.core.net.error.ErrorEvent;

import com.valtenex.rmd.response.UserEvaluateRequest;

/**
 * Both outcomes end in submitEvaluation on a new thread: true after a failure, false after
 * success.
 */
class SubmitCallback extends RequestCallback {

    SubmitCallback(AssGoutTwoActivity assGoutTwoActivity) {
        this.activity = assGoutTwoActivity;
    }

    @Override
    public void onFailure(ErrorEvent errorEvent) {
        new Thread(new ShowErrorRunnable(this)).start();
    }

    public void handleResponse(UserEvaluateRequest request) {
        // The server id and creation time are stored before success is signalled, so they are set
        // when submitEvaluation(false) runs.
        activity.report.id = request.evaluateResult.id;
        activity.report.createTime = request.evaluateResult.createTime;
        new Thread(new ShowSuccessRunnable(this)).start();
    }

    @Override
    public void onSuccess(Object results) {
        // The cast assumes the result is a UserEvaluateRequest.
        handleResponse((UserEvaluateRequest) results);
    }

    final AssGoutTwoActivity activity;
}
