/*
 * Caches a grid row's background layout and text view so recycled rows skip findViewById.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.TextView;

class StringListViewHolder {
	final StringListAdapter adapter;
	
	View itemLayout;
	TextView nameView;
	
	StringListViewHolder(StringListAdapter adapter) {
		this.adapter = adapter;
	}
	
}
