/*
 * Keeps the title view and icon view of one row, so a recycled row can be rebound directly.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class DiseaseKnowledgeSwitchViewHolder{
	private final DiseaseKnowledgeSwitchAdapter adapter;
	//标题
	TextView titleView;
	//图标
	ImageView iconView;
	
	DiseaseKnowledgeSwitchViewHolder(DiseaseKnowledgeSwitchAdapter adapter){
		this.adapter = adapter;
	}
}
