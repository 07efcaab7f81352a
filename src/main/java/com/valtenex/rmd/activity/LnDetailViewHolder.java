/*
 * Caches one detail row's title, content and three icon views; icon1 to icon3 take an item's
 * drawable ids in order.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class LnDetailViewHolder {

	TextView titleView;
	TextView contentView;
	ImageView icon1;
	ImageView icon2;
	ImageView icon3;
	
	final LnDetailAdapter owner;
	
	public LnDetailViewHolder(LnDetailAdapter owner) {
		super();
		this.owner = owner;
	}
	
}
