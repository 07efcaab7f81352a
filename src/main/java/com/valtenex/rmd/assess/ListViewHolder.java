/*
 * Caches a list row's name label and background layout, kept as the row's tag so recycled rows
 * skip view lookups.
 */
package com.valtenex.rmd.assess;

import android.view.View;
import android.widget.TextView;

/**
 * ListView视图持有者
 */
class ListViewHolder {
	TextView nameView;
	View layoutView;

	final OptionListAdapter adapter;

	ListViewHolder(OptionListAdapter adapter) {
		this.adapter = adapter;
	}
}
