/*
 * Caches the four TextViews of one cancelled-order row so CancelOrderDetailAdapter can skip
 * findViewById when a row is recycled.
 */
package com.valtenex.rmd.activity;

import android.widget.TextView;

class CancelOrderDetailViewHolder {
	final CancelOrderDetailAdapter adapter;
	
	TextView createTimeText;
	TextView titleText;
	TextView totalPriceText;
	TextView statusText;
	
	CancelOrderDetailViewHolder(CancelOrderDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
