/*
 * Caches a book row's picture and title views, kept in the row's tag for reuse.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class RmdBookViewHolder {
    ImageView picView;
    TextView titleView;
    final RmdBookAdapter adapter;

    RmdBookViewHolder(RmdBookAdapter adapter) {
        this.adapter = adapter;
    }
}
