package com.valtenex.rmd.activity;

import b.a.a.a.c_2;
import b.a.a.c.b_2;

import java.util.ArrayList;

class TrendAssessListCallback extends c_2 {
    final TrendAssessListActivity activity;

    TrendAssessListCallback(TrendAssessListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 paramError) {
    }

    @Override
    public void a(Object paramObject) {
        onTrendAssessListLoaded((ArrayList) paramObject);
    }

    /**
     * allRecords is set first, then findLatestRecords and refreshList run, in that order.
     */
    public void onTrendAssessListLoaded(ArrayList paramArrayList) {
        this.activity.allRecords = paramArrayList;
        this.activity.findLatestRecords();
        this.activity.refreshList();
    }
}
