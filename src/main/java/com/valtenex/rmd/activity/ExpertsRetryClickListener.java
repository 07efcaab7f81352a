/*
 * Click handler that clears the activity's employDialogShown flag and then asks the activity to
 * load the doctor's service information again.
 */
package com.valtenex.rmd.activity;

import android.view.View;

/**
 * 重置标记并重新加载医生服务信息
 *
 */
class ExpertsRetryClickListener implements View.OnClickListener {

    final ExpertsDetailActivity activity;

    ExpertsRetryClickListener(ExpertsDetailActivity act) {
        this.activity = act;
    }


    @Override
    public void onClick(View v) {
        activity.employDialogShown = false;
        activity.loadDoctorServerInfo();
    }
}
