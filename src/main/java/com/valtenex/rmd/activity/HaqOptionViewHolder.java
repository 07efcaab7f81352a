package com.valtenex.rmd.activity;

import android.widget.TextView;

/**
 * Caches the index and name views of one option row. It is stored as the row's tag.
 */
class OptionViewHolder2 {
	final OptionAdapter adapter;

	TextView indexView;
	TextView nameView;

	OptionViewHolder2(OptionAdapter adapter) {
		this.adapter = adapter;
	}

}
