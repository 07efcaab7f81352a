/*
 * Caches the views of one doctor row so ConsultSwitchAdapter can rebind a recycled row without
 * searching the layout again.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ConsultSwitchViewHolder {

	final ConsultSwitchAdapter adapter;

	ConsultSwitchViewHolder(ConsultSwitchAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView nameText, hospitalText, departmentTitleText, leftCountText, newCountText;
	ImageView headImage, authorizeStatusImage;
}
