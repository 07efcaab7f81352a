/*
 * Caches the label and background container of one option row, so a recycled row can be repainted
 * without new view lookups.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.TextView;

class DiaGoutOptionHolder {
	final DiaGoutOptionAdapter adapter;
	TextView label;
	View container;
	
	DiaGoutOptionHolder(DiaGoutOptionAdapter adapter){
		this.adapter = adapter;
	}
	
}
