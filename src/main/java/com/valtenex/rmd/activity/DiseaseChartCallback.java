/*
 * Receives the trend data for the selected norm. On success, it rebuilds the activity's trend map
 * from the parsed details, clears the chart, gives it the new map and dismisses the progress. On
 * failure, it dismisses the progress and shows both the event error and the general error state.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.response.NormTrendParser;

/**
 * 获取指标趋势数据的返回回调
 * 
 * 
 */

class DiseaseChartCallback extends RequestCallback {
    final TrendDiseaseActivity activity;

    DiseaseChartCallback(TrendDiseaseActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onFailure(ErrorEvent event) {
        activity.dismissProgress();
        activity.showError(event);
        activity.showError();
    }

    public void handleChartData(NormTrendParser parser) {
        activity.trendMap = activity.buildTrendMap(parser.normDetailList);
        activity.evaluateView.clearChart();
        activity.evaluateView.setChartViewBeans(activity.trendMap);
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(Object respObj) {
        handleChartData((NormTrendParser) respObj);
    }

}
