/*
 * Caches the six views of one medicine row, including the delete icon whose listener is attached
 * once at inflation, so MedicineListAdapter can reuse rows.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class MedicineItemViewHolder {
	final MedicineListAdapter adapter;
	
	TextView commonNameText;
	TextView nameText;
	ImageView deleteButton;
	TextView dateText;
	TextView specificationText;
	TextView rateText;
	
	MedicineItemViewHolder(MedicineListAdapter adapter) {
		this.adapter = adapter;
	}

}
