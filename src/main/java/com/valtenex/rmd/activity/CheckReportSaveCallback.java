/*
 * Handles the reply to the report detail request sent by ListItemClickListener. It copies the
 * fetched details and pictures into the activity's editingReport, marks the report as stored
 * locally, saves it through reportStore and, if the save succeeds, opens the detail screen. A
 * network failure or a failed save dismisses the progress dialog and shows a message.
 */
package com.valtenex.rmd.activity;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.CheckReportApi;

class CheckReportSaveCallback extends RequestCallback {
    final CheckReportListActivity activity;

    CheckReportSaveCallback(CheckReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorEvent evt) {
        activity.dismissProgress();
        activity.showError(evt);
    }

    public void handleSave(CheckReportApi api) {
        activity.editingReport.details = api.checkReport.details;
        activity.editingReport.pics = api.checkReport.pics;
        activity.editingReport.flag = 1; // details are now stored locally

        String info;
        // saveReport returns 1 on success, and -1 and -2 each have their own error text. Any other
        // code falls back to the default message. The progress dialog is dismissed before the
        // branch, so every outcome closes it.
        int rs = activity.reportStore.saveReport(activity.editingReport);
        activity.dismissProgress();
        switch (rs) {
            case 1:
                activity.openDetail(activity.editingReport); // note, open
                                                             // editing
                return;
            case -1:
                info = activity.getResources().getString(R.string.oper_error_save);
                break;
            case -2:
                info = activity.getResources().getString(R.string.oper_error_moresyndata);
                break;
            default:
                info = activity.getResources().getString(R.string.oper_error_default);
                break;

        }
        activity.showToast(info);
    }

    @Override
    public void onSuccess(Object o) {
        handleSave((CheckReportApi) o);
    }

}
