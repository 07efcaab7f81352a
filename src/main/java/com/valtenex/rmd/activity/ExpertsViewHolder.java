/*
 * Caches one expert row's name, title and head image views so recycled rows are rebound directly.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ExpertsViewHolder {

	TextView nameView;
	TextView titleView;
	ImageView headImage;
	
	final ExpertsAdapter owner;
	public ExpertsViewHolder(ExpertsAdapter owner) {
		super();
		this.owner = owner;
	}
	
}
