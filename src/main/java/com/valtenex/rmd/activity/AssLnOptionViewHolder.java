/*
 * Caches the number and label views of one option row so a recycled row skips findViewById.
 */
package com.valtenex.rmd.activity;

import android.widget.TextView;

class AssLnOptionViewHolder {
	final AssLnOptionAdapter adapter;
	
	TextView index;
	TextView name;
	
	AssLnOptionViewHolder(AssLnOptionAdapter adapter) {
		this.adapter = adapter;
	}
}
