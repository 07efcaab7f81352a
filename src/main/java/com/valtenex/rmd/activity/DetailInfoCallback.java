/*
 * Receives the check categories for CheckReportDetailActivity, one of the requests counted in
 * requestStage. Each reply lowers the count. Only the reply that brings it to zero or below closes
 * the progress dialog and builds and shows the list, so requestStage must hold the number of
 * requests before they are sent.
 */
package com.valtenex.rmd.activity;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;

import com.valtenex.rmd.response.CheckCategoryResourceParser;

/**
 * request callback
 */
class DetailInfoCallback extends RequestCallback {
    final CheckReportDetailActivity activity;

    DetailInfoCallback(CheckReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorEvent event) {
        // A failure closes the progress dialog and shows the error but leaves requestStage as it
        // is.
        activity.dismissProgress();
        activity.showError(event);
        activity.showError();
    }

    public void handleInfo(CheckCategoryResourceParser resource) {
        activity.categories = resource.checkCategoryList;

        activity.requestStage--;
        if (activity.requestStage <= 0) {
            activity.dismissProgress();
            activity.buildCategories();
            activity.showList();
        }
    }

    @Override
    public void onSuccess(Object o) {
        handleInfo((CheckCategoryResourceParser) o);
    }
}
