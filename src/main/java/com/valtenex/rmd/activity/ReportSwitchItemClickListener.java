/*
 * Routes taps on the report list by position alone. Position 0 opens
 * ReportConsultResultListActivity, position 1 opens ReportEvaluateResultListActivity, and any
 * other position does nothing. Reordering the activity's titles therefore changes which screen
 * each row opens.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReportSwitchItemClickListener implements AdapterView.OnItemClickListener {
    final ReportSwitchActivity activity;

    ReportSwitchItemClickListener(ReportSwitchActivity paramReportSwitchActivity) {
        this.activity = paramReportSwitchActivity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        switch (paramInt) {
            case 0:
                Intent localIntent1 = new Intent(this.activity, ReportConsultResultListActivity.class);
                this.activity.startActivity(localIntent1);
                break;
            case 1:
                Intent localIntent2 = new Intent(this.activity, ReportEvaluateResultListActivity.class);
                this.activity.startActivity(localIntent2);
                break;
        }
    }
}
