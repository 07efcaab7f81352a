/*
 * Holds one city row's label view so recycled rows are rebound without another lookup.
 */
package com.valtenex.rmd.activity;

import android.widget.TextView;

class ExpertsCityViewHolder {

	TextView cityView;
	
	final ExpertsCityAdapter owner;
	
	public ExpertsCityViewHolder(ExpertsCityAdapter owner) {
		super();
		this.owner = owner;
	}
	
}
