/*
 * Opens the assessment for a tapped row. The position indexes the activity's items and the element
 * is cast to RecordInfo, so items must hold RecordInfo objects in display order. The record's id
 * is passed to openAssessByType.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.RecordInfo;

class TrendAssessListItemClickListener implements AdapterView.OnItemClickListener {
    final TrendAssessListActivity activity;

    TrendAssessListItemClickListener(TrendAssessListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        RecordInfo localRecordInfo = (RecordInfo) this.activity.items.get(paramInt);
        this.activity.openAssessByType(localRecordInfo.id);
    }
}
