/*
 * Holds the child views of one option row, so DiaSleOptionAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.TextView;

class DiaSleOptionViewHolder{
	private final DiaSleOptionAdapter adapter;
	//项选项索引号
	TextView indexView;
	//项选项名称
	TextView nameView;
	//项选项布局
	View layoutView;
	
	DiaSleOptionViewHolder(DiaSleOptionAdapter adapter){
		this.adapter = adapter;
	}
}
