/*
 * Stores the check categories from the response and counts down the activity's shared loadState
 * together with DiseaseStatusCallback. Once loadState reaches zero or below, it filters the
 * categories and shows the content. On failure, it shows the event error and the general error
 * state without dismissing progress.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.response.CheckCategoryResourceParser;

/**
 * 获取活动评估图和监测类型的返回回调
 * 
 */

class DiseaseInfoCallback extends RequestCallback {

    final TrendDiseaseActivity activity;

    DiseaseInfoCallback(TrendDiseaseActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onFailure(ErrorEvent event) {
        activity.showError(event);
        activity.showError();
    }

    public void handleDiseaseInfo(CheckCategoryResourceParser parser) {
        activity.categories = parser.checkCategoryList;
        // loadState counts loads still pending; if it starts at 2, the first response brings it to
        // 1 and the second to 0, which triggers filtering.
        activity.loadState--;
        if (activity.loadState <= 0) {
            activity.filterCategories();
            activity.showContent();
        }
    }

    @Override
    public void onSuccess(Object respObj) {
        handleDiseaseInfo((CheckCategoryResourceParser) respObj);
    }

}
