/*
 * Caches the province label and the nested city grid of one province row for view recycling.
 */
package com.valtenex.rmd.dialog;

import android.widget.TextView;

import com.valtenex.rmd.widget.AdaptiveHeightGridView;

class ProvinceViewHolder
{
	final ProvinceAdapter			adapter;
	TextView				provinceName;		
	AdaptiveHeightGridView	cityGrid;


	ProvinceViewHolder(ProvinceAdapter _adapter)
	{
		adapter = _adapter;
	}
}
