/*
 * Holds the question, answer and divider views of one recycled HAQ answer row.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class HaqAnswerHolder {
    final HaqAnswerAdapter adapter;

    TextView questionView;
    TextView answerView;
    ImageView lineView;

    HaqAnswerHolder(HaqAnswerAdapter adapter) {
        this.adapter = adapter;
    }
}
