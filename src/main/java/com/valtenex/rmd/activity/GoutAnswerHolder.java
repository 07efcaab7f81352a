/*
 * Holds the question, answer and divider views of one recycled gout answer row.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class GoutAnswerHolder {
    final GoutAnswerAdapter adapter;

    TextView questionView;
    TextView answerView;
    ImageView lineView;

    GoutAnswerHolder(GoutAnswerAdapter adapter) {
        this.adapter = adapter;
    }
}
