/*
 * Caches the views of one trend type row, so SwitchAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 趋势类型列表行对象
 * 
 */
class SwitchItemHolder {
	
	final SwitchAdapter owner;

	TextView titleView;
	
	TextView fromView;
	
	ImageView infoIconView;
	
	SwitchItemHolder(SwitchAdapter owner) {
		this.owner = owner;
	}
}
