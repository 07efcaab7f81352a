/*
 * Fills TrendAssessActivity's chart from a list of records. On success it builds resultMap with
 * the activity's answerType, hides the loading layout, shows itemView, clears it and passes it the
 * map. Failure hides loading and shows a short toast, leaving itemView's visibility unchanged.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.Toast;

import com.valtenex.rmd.R;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import java.util.ArrayList;

class TrendAssessCallback extends RequestCallback {
    final TrendAssessActivity activity;

    TrendAssessCallback(TrendAssessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorEvent paramError) {
        this.activity.loadingLayout.setVisibility(View.INVISIBLE);
        Toast.makeText(this.activity, R.string.oper_error_request, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object paramObject) {
        onTrendAssessLoaded((ArrayList) paramObject);
    }

    public void onTrendAssessLoaded(ArrayList paramArrayList) {
        // The map is stored on the activity before it is drawn, so resultMap holds the data
        // currently on screen.
        this.activity.resultMap = this.activity.buildRecordMap(paramArrayList, this.activity.answerType);
        this.activity.loadingLayout.setVisibility(View.INVISIBLE);
        this.activity.itemView.setVisibility(View.VISIBLE);
        // Clearing before setChartViewBeans keeps earlier chart data from mixing with the new map.
        this.activity.itemView.clear();
        this.activity.itemView.setChartViewBeans(this.activity.resultMap);
    }
}
