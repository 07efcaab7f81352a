package com.valtenex.rmd.assess;

import android.widget.TextView;

/**
 * Caches an option row's views in the row's tag so recycled rows skip the lookups.
 */
class OptionViewHolder2 {
	final OptionAdapter3 adapter;
	TextView indexView;
	TextView nameView;

	OptionViewHolder2(OptionAdapter3 paramOptionAdapter) {
		adapter = paramOptionAdapter;
	}
}
