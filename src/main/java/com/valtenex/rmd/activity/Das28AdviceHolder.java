/*
 * Caches one advice row's title and icon views so that a recycled row skips the findViewById
 * lookups.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class Das28AdviceHolder {
    final Das28AdviceAdapter adapter;

    TextView titleView;
    ImageView actedIcon;

    Das28AdviceHolder(Das28AdviceAdapter adapter) {
        this.adapter = adapter;
    }
}
