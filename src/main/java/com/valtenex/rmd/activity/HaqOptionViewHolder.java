/*
 * Caches the index and name text views of one `OptionAdapter` row in the row's tag.
 */
package com.valtenex.rmd.activity;

import android.widget.TextView;

class HaqOptionViewHolder {
	final OptionAdapter adapter;

	TextView indexView;
	TextView nameView;

	HaqOptionViewHolder(OptionAdapter adapter) {
		this.adapter = adapter;
	}

}
