/*
 * Caches the question and answer TextViews of one answer row for reuse.
 */
package com.valtenex.rmd.assess;

import android.widget.TextView;

class AnswerRecordHolder {
	final AnswerRecordAdapter owner;
	TextView questionText;
	TextView answerText;

	AnswerRecordHolder(AnswerRecordAdapter adapter) {
		owner = adapter;
	}
}
