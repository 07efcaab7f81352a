/*
 * Keeps the thumbnail and label views of one picture-and-text row for CheckReportAdapter.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class PicTextHolder {
    final CheckReportAdapter controller;
    ImageView thumbnail;
    TextView label;

    PicTextHolder(CheckReportAdapter controller) {
        this.controller = controller;
    }
}
