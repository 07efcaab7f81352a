/*
 * Holds a row's title, subtitle and optional icon views; GoutListAdapter fills it and sets it as
 * the row view's tag.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 痛风适应症列表适配器项.
 * 
 *
 */
class GoutItemHolder {
    TextView title;
    TextView subtitle;
    ImageView icon;

    final GoutListAdapter adapter;

    GoutItemHolder(GoutListAdapter adapter) {
    	this.adapter = adapter;
    }
}
