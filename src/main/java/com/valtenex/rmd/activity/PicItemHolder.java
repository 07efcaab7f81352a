/*
 * Caches the picture view and the delete icon of one picture row for CheckReportPicAdapter.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;

class PicItemHolder {
    ImageView picView;
    ImageView deleteButton;
    final CheckReportPicAdapter adapter;

    PicItemHolder(CheckReportPicAdapter adapter) {
        this.adapter = adapter;
    }
}
