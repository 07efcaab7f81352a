/*
 * Caches the row views that QuestionAdapter looks up, so a recycled row skips findViewById. Each
 * row type fills only its own fields and leaves the rest null.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView indexText;
    TextView nameText;
    ImageView picImage;
    ImageView frameImage;
    View optionLayout;
    TextView answerText;
    TextView questionText;
    ImageView lineImage;

    ViewHolder(QuestionAdapter questionAdapter) {
        this.adapter = questionAdapter;
    }

    final QuestionAdapter adapter;
}
