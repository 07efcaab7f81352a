/*
 * Holds the question text, answer text and divider views of one recycled answer row.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class Das28AnswerHolder {
    final Das28AnswerAdapter adapter;

    TextView questionView;
    TextView answerView;
    ImageView lineView;

    Das28AnswerHolder(Das28AnswerAdapter adapter) {
        this.adapter = adapter;
    }
}
