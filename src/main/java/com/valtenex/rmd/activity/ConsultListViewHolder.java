/*
 * Caches the views of one consult row so the list adapter can rebind a recycled row without
 * repeated view lookups.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.TextView;

class ConsultListViewHolder {

	final ConsultListAdapter adapter;

	ConsultListViewHolder(ConsultListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	View layoutInfo;
	TextView contentText;
	TextView answerStatusText;
	TextView createTimeText;
}
