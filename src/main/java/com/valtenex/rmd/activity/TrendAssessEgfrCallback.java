/*
 * Fills TrendAssessEgfrActivity's dual chart from one record list. It builds two maps from the
 * same list, passing record types 15 and 16 to buildRecordMap. It then sets mode to 1 and switched
 * to true, and shows the chart and the change button. Failure hides loading and shows a short
 * toast, leaving both views' visibility unchanged.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.Toast;

import com.valtenex.rmd.R;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import java.util.ArrayList;

class TrendAssessEgfrCallback extends RequestCallback {
    final TrendAssessEgfrActivity activity;

    TrendAssessEgfrCallback(TrendAssessEgfrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorEvent paramError) {
        this.activity.loadingLayout.setVisibility(View.INVISIBLE);
        Toast.makeText(this.activity, R.string.oper_error_request, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object paramObject) {
        onTrendAssessEgfrLoaded((ArrayList) paramObject);
    }

    public void onTrendAssessEgfrLoaded(ArrayList paramArrayList) {
        this.activity.primaryMap = this.activity.buildRecordMap(paramArrayList, 15);
        this.activity.secondaryMap = this.activity.buildRecordMap(paramArrayList, 16);
        // mode and switched are set together here, before changeButton first becomes visible.
        this.activity.mode = 1;
        this.activity.switched = true;
        this.activity.loadingLayout.setVisibility(View.INVISIBLE);
        this.activity.doubleItemView.setVisibility(View.VISIBLE);
        this.activity.changeButton.setVisibility(View.VISIBLE);
        // Clearing before setData keeps earlier series from mixing with the new pair of maps.
        this.activity.doubleItemView.clear();
        this.activity.doubleItemView.setData(this.activity.primaryMap, this.activity.secondaryMap);
    }
}
