/*
 * Applies the outcome of a DeleteTask on the thread the handler belongs to. What 1 shows a success
 * toast, removes pendingReport from filteredReports and updates the list's visibility. What 2
 * shows the error text carried in obj, and any other code is ignored.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

import com.valtenex.rmd.R;

/**
 * handler
 */
class ListHandler extends Handler {
    final CheckReportListActivity activity;

    ListHandler(CheckReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String info = null;
        switch (msg.what) {
            case 1:
                activity.showToast(activity.getResources().getString(R.string.oper_ok_delete));
                activity.filteredReports.remove(activity.pendingReport);
                activity.updateListVisibility();
                break;
            case 2:
                info = (String) msg.obj;
                activity.showToast(info);
                break;
            default:
                break;
        }
    }
}
