/*
 * Opens a tapped report. If its details are already stored locally it goes straight to the detail
 * screen. Otherwise the report becomes activity.editingReport and its details are requested; when
 * they arrive, CheckReportSaveCallback saves them and opens the screen. The request client is
 * created on first use and kept in activity.loader, which RequestCancelListener uses to cancel the
 * request when the progress dialog is cancelled.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.ReportDetailRequest;
import com.valtenex.rmd.model.CheckReport;
import com.valtenex.rmd.util.AppStatus;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final CheckReportListActivity activity;

    ListItemClickListener(CheckReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckReport item = activity.filteredReports.get(position);
        // flag 1: details are already stored locally
        if (item.flag == 1) {
            activity.openDetail(item);
        } else {
            activity.editingReport = null;
            activity.editingReport = item;
            if (activity.loader == null) {
                activity.loader = new ReportDetailRequest();
            }

            activity.showProgress(activity, activity.getString(R.string.oper_requesting_data), new RequestCancelListener(this));
            activity.loader.sendReportDetail(new CheckReportSaveCallback(activity), String.valueOf(AppStatus.getUserId()), String.valueOf(activity.editingReport.id));

        }
    }
}
