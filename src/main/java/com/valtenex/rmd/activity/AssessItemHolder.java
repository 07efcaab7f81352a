/*
 * Caches the views of one assessment row, so AssessListAdapter can fill them after inflation and
 * attach the holder as the row's tag.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 活动评估列表行对象
 * 
 */
class AssessItemHolder {
	
	@SuppressWarnings("unused")
    final AssessListAdapter owner;

	TextView titleView;
	
	TextView updateDateView;
	
	TextView lastScoreView;
	
	ImageView iconView;
	
	AssessItemHolder(AssessListAdapter owner) {
		this.owner = owner;
	}
}
