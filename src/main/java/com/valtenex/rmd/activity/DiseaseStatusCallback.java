/*
 * Stores the check norms from the response in reports and counts down the loadState shared with
 * DiseaseInfoCallback. Once loadState reaches zero or below, it filters the categories and shows
 * the content. On failure, it dismisses the progress and shows the event error and the general
 * error state.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.response.CheckNormResourceParser;

/**
 * 获取活动评估图和监测类型的返回回调
 * 
 */

class DiseaseStatusCallback extends RequestCallback {

    final TrendDiseaseActivity activity;

    DiseaseStatusCallback(TrendDiseaseActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onFailure(ErrorEvent event) {
        activity.dismissProgress();
        activity.showError(event);
        activity.showError();
    }

    public void handleDiseaseStatus(CheckNormResourceParser parser) {
        activity.reports = parser.checkNormList;
        // A failed request never decrements loadState, so the content is not shown unless both
        // loads succeed.
        activity.loadState--;
        if (activity.loadState <= 0) {
            activity.filterCategories();
            activity.showContent();
        }
    }

    @Override
    public void onSuccess(Object respObj) {
        handleDiseaseStatus((CheckNormResourceParser) respObj);
    }

}
