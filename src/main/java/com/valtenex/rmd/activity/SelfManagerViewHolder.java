/*
 * Caches a self-management row's icon and title views, kept in the row's tag for reuse.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class SelfManagerViewHolder {
    ImageView imageView;
    TextView titleView;
    final SelfManagerAdapter adapter;

    SelfManagerViewHolder(SelfManagerAdapter adapter) {
        this.adapter = adapter;
    }
}
