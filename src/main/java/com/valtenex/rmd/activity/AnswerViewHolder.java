/*
 * Holds the question, answer and divider views of one answer row so EvaAsdasAnswerAdapter can
 * rebind recycled rows.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class AnswerViewHolder {

	TextView questionView, answerView;

	ImageView lineView;

	final EvaAsdasAnswerAdapter adapter;

	AnswerViewHolder(EvaAsdasAnswerAdapter adapter) {
		this.adapter = adapter;
	}
}
