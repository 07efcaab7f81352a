/*
 * Caches one report row's title, source and icon views, so a recycled row needs no findViewById
 * lookups.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ReportSwitchViewHolder {
    TextView fromView;
    ImageView imageView;
    TextView titleView;
    final ReportSwitchAdapter adapter;

    ReportSwitchViewHolder(ReportSwitchAdapter adapter) {
        this.adapter = adapter;
    }
}
