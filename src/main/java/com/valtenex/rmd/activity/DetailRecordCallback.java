/*
 * Receives the check norm records for CheckReportDetailActivity and stores them in items. It
 * shares requestStage with DetailInfoCallback, and whichever reply takes the count to zero or
 * below builds the categories and shows the list. With requestStage started at 2, the list is
 * therefore built only after both replies have arrived.
 */
package com.valtenex.rmd.activity;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;

import com.valtenex.rmd.response.CheckNormResourceParser;

class DetailRecordCallback extends RequestCallback {
    final CheckReportDetailActivity activity;

    DetailRecordCallback(CheckReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorEvent event) {
        activity.dismissProgress();
        activity.showError(event);
        activity.showError();
    }

    public void handleRecord(CheckNormResourceParser resource) {
        activity.items = resource.checkNormList;
        activity.requestStage--;
        if (activity.requestStage <= 0) {
            activity.dismissProgress();
            activity.buildCategories();
            activity.showList();
        }
    }

    @Override
    public void onSuccess(Object o) {
        handleRecord((CheckNormResourceParser) o);
    }
}
