/*
 * Asks for confirmation before deleting a report row. The row's position, stored on the delete
 * icon by CheckReportListAdapter when the row is bound, selects the report. That report is kept in
 * activity.pendingReport for the confirm step. A single PromptDialog held in timeDialog is created
 * once and is given the delete message and buttons again on every tap.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.R;
import com.valtenex.rmd.dialog.PromptDialog;

class DeleteClickListener implements View.OnClickListener {
    final CheckReportListAdapter adapter;

    DeleteClickListener(CheckReportListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.pendingReport = null;
        adapter.activity.pendingReport = adapter.activity.filteredReports.get((Integer) v.getTag());

        if (adapter.activity.timeDialog == null) {
            adapter.activity.timeDialog = new PromptDialog(adapter.activity);
        }

        adapter.activity.timeDialog.setMessage(adapter.activity.getString(R.string.confirm_delete));
        adapter.activity.timeDialog.setSubmitButton(adapter.activity.getString(R.string.btn_commit), new DeleteConfirmListener(this));

        adapter.activity.timeDialog.setCancelTextOnly(adapter.activity.getString(R.string.btn_return));

        adapter.activity.timeDialog.show();
    }
}
