/*
 * Holds the views of one report row so CheckReportListAdapter can rebind a recycled row without
 * looking its views up again.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class CheckReportItemHolder {
    final CheckReportListAdapter adapter;
    ImageView deleteButton;
    TextView dateText;
    TextView detailText;
    TextView picText;

    CheckReportItemHolder(CheckReportListAdapter adapter) {
        this.adapter = adapter;
    }
}
