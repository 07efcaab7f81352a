/*
 * Holds the eight views of one order row, so OrderListAdapter can fill recycled rows without
 * looking the views up again.
 */
package com.valtenex.rmd.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderViewHolder {
	final OrderListAdapter adapter;

	OrderViewHolder(OrderListAdapter ownerAdapter) {
		adapter = ownerAdapter;
	}

	RelativeLayout layoutUp;
	TextView createTime;
	TextView orderNo;
	TextView statusText;
	RelativeLayout layoutDown;
	TextView title;
	TextView effectType;
	TextView totalPrice;
}
