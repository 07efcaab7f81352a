package com.valtenex.rmd.assess;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one answer row's question, answer and divider views so recycled rows skip repeated view
 * lookups.
 */
class AnswerViewHolder {
	final AnswerListAdapter adapter;
	TextView questionView;
	TextView answerView;
	ImageView lineView;

	AnswerViewHolder(AnswerListAdapter paramAnswerListAdapter) {
		adapter = paramAnswerListAdapter;
	}
}
