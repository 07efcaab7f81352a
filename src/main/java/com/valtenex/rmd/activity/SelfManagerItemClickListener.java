/*
 * Routes taps on the self-management list by position alone. Position 0 opens MedicineListActivity
 * and position 1 opens UntowardEffectListActivity. Position 2 opens CheckReportListActivity with
 * an extra, and any other position does nothing. Reordering the activity's titles changes which
 * screen each row opens.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SelfManagerItemClickListener implements AdapterView.OnItemClickListener {
    final SelfManagerActivity activity;

    SelfManagerItemClickListener(SelfManagerActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        switch (paramInt) {
            case 0:
                Intent localIntent1 = new Intent(this.activity, MedicineListActivity.class);
                this.activity.startActivity(localIntent1);
                break;
            case 1:
                Intent localIntent2 = new Intent(this.activity, UntowardEffectListActivity.class);
                this.activity.startActivity(localIntent2);
                break;
            case 2:
                Intent localIntent3 = new Intent(this.activity, CheckReportListActivity.class);
                // The integer 2 under into_check_flag is passed on unchanged;
                // CheckReportListActivity decides what it means.
                localIntent3.putExtra("into_check_flag", 2);
                this.activity.startActivity(localIntent3);
                break;
        }
    }
}
