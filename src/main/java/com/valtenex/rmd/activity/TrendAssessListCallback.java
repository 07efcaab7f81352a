/*
 * Stores the full record list in allRecords, then runs findLatestRecords before refreshList, so
 * the list refresh comes after the new records are scanned. Failure does nothing, so the previous
 * records and list stay shown.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import java.util.ArrayList;

class TrendAssessListCallback extends RequestCallback {
    final TrendAssessListActivity activity;

    TrendAssessListCallback(TrendAssessListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorEvent paramError) {
    }

    @Override
    public void onSuccess(Object paramObject) {
        onTrendAssessListLoaded((ArrayList) paramObject);
    }

    public void onTrendAssessListLoaded(ArrayList paramArrayList) {
        this.activity.allRecords = paramArrayList;
        this.activity.findLatestRecords();
        this.activity.refreshList();
    }
}
