/*
 * Caches one advice row's icon and title views so a recycled row is rebound without new lookups.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class AdviceViewHolder {
	ImageView actedIcon;
	TextView titleView;
	final AdviceAdapter owner;
	public AdviceViewHolder(AdviceAdapter owner) {
		super();
		this.owner = owner;
	}
}
