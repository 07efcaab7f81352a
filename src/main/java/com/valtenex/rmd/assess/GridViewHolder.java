/*
 * Caches the index and name labels of one grid cell, kept as the cell's tag so recycled cells skip
 * view lookups.
 */
package com.valtenex.rmd.assess;

import android.widget.TextView;

/**
 * GridView视图持有者
 */
class GridViewHolder {
	TextView indexView;
	TextView nameView;

	final OptionGridAdapter adapter;

	GridViewHolder(OptionGridAdapter adapter) {
		this.adapter = adapter;
	}
}
