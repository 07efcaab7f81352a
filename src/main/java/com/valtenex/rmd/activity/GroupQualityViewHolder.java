/*
 * Holds the two text views and the optional icon of one `GroupQualityAdapter` row, kept as the row
 * view's tag.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class GroupQualityViewHolder {
	final GroupQualityAdapter adapter;
	
	TextView titleView;
	TextView subtitleView;
	ImageView iconView;
	
	GroupQualityViewHolder(GroupQualityAdapter groupQualityAdapter) {
		this.adapter = groupQualityAdapter;
	}
}
