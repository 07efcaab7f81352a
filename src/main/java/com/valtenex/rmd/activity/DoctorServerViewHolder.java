/*
 * Caches the text and image views of one doctor row so DoctorServerListAdapter can rebind recycled
 * rows without repeating lookups.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class DoctorServerViewHolder {

	TextView nameView, hospitalView, titleView, introView;
	
	ImageView headImage, detailImage;

	final DoctorServerListAdapter adapter;

	DoctorServerViewHolder(DoctorServerListAdapter adapter) {
		this.adapter = adapter;
	}
}
