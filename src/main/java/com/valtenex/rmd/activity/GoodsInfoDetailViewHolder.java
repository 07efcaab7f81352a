/*
 * Holds the five views of one coupon log row so a recycled row can be refilled without new
 * lookups. The owner field is the adapter that created it.
 */
package com.valtenex.rmd.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 辅助List优化的ViewHolder
 */
class GoodsInfoDetailViewHolder {
	final GoodsInfoDetailAdapter owner;

	GoodsInfoDetailViewHolder(GoodsInfoDetailAdapter adapter) {
		owner = adapter;
	}

	RelativeLayout layout;
	TextView createTimeView;
	TextView typeCountView;
	TextView handleTypeView;
	TextView validityView;
}
