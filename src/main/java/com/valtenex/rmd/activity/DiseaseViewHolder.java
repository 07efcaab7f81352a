/*
 * Holds the icon and label views of one disease row, so DiseaseAdapter can reuse them when rows
 * are recycled.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class DiseaseViewHolder {
	final DiseaseAdapter adapter;

	DiseaseViewHolder(DiseaseAdapter ownerAdapter) {
		adapter = ownerAdapter;
	}

	ImageView image;
	TextView label;
}
