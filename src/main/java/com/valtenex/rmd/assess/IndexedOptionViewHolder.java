package com.valtenex.rmd.assess;

import android.widget.TextView;

/**
 * Caches one grid cell's index and label views, kept in the cell's tag for reuse.
 */
class IndexedOptionViewHolder {
	final IndexedOptionAdapter adapter;
	TextView indexView;
	TextView nameView;

	IndexedOptionViewHolder(IndexedOptionAdapter paramOptionAdapter) {
		adapter = paramOptionAdapter;
	}
}
