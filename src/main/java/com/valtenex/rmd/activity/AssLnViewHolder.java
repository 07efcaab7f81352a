/*
 * Caches one result row's title, content and three icon views for reuse when the row is recycled.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class AssLnViewHolder {
	final AssLnAdapter adapter;
	
	TextView title;
	TextView content;
	ImageView icon1;
	ImageView icon2;
	ImageView icon3;
	
	AssLnViewHolder(AssLnAdapter adapter) {
		this.adapter = adapter;
	}
}
