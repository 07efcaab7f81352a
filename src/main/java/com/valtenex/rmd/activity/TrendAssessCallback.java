package com.valtenex.rmd.activity;

import android.view.View;

import b.a.a.a.c_2;
import b.a.a.c.b_2;

import java.util.ArrayList;

class TrendAssessCallback extends c_2 {
    final TrendAssessActivity activity;

    TrendAssessCallback(TrendAssessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 paramError) {
    }

    @Override
    public void a(Object paramObject) {
        onTrendAssessLoaded((ArrayList) paramObject);
    }

    /**
     * Builds the chart map for answerType, then swaps the loading layout for the chart. clear runs
     * before the new data is set.
     */
    public void onTrendAssessLoaded(ArrayList paramArrayList) {
        this.activity.resultMap = this.activity.buildRecordMap(paramArrayList, this.activity.answerType);
        this.activity.loadingLayout.setVisibility(View.INVISIBLE);
        this.activity.itemView.setVisibility(View.VISIBLE);
        this.activity.itemView.clear();
        this.activity.itemView.setChartViewBeans(this.activity.resultMap);
    }
}
