/*
 * Caches an evaluation row's name and date views so a recycled row skips findViewById.
 */
package com.valtenex.rmd.activity;

import android.widget.TextView;

class EvaluateReportViewHolder {
	final EvaluateReportAdapter adapter;
	TextView dateView;
	TextView nameView;

	EvaluateReportViewHolder(EvaluateReportAdapter evaluateReportAdapter) {
		this.adapter = evaluateReportAdapter;
	}
}
