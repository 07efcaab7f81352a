/*
 * Holds the views of one package row, looked up once at inflation, so DoctorServerPackageAdapter
 * can restyle and refill recycled rows without searching again.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DoctorServerPackageViewHolder{
	private final DoctorServerPackageAdapter adapter;
	//资费信息布局
	View infoLayout;
	//单价
	TextView unitPriceView;
	//资费类型
	TextView typeView;
	//原价布局
	View originalPriceLayout;
	//原价
	TextView originalPriceView;
	//资费项目名称
	TextView nameView;
	//优惠图标
	ImageView discountView;
	
	DoctorServerPackageViewHolder(DoctorServerPackageAdapter adapter){
		this.adapter = adapter;
	}
}
