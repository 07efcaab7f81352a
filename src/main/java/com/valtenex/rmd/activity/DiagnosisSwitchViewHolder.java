/*
 * Keeps the text views and the icon view of one diagnosis row, found when DiagnosisSwitchAdapter
 * inflates that row.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class DiagnosisSwitchViewHolder{
	private final DiagnosisSwitchAdapter adapter;
	//标题
	TextView titleView;
	//子标题
	TextView subtitleView;
	//额外标题
	TextView extraView;
	//图标
	ImageView iconView;
	
	DiagnosisSwitchViewHolder(DiagnosisSwitchAdapter adapter){
		this.adapter = adapter;
	}
}
