/*
 * Caches a row's label view and background layout so a recycled row can be rebound without calling
 * findViewById again.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.TextView;

class EssgOptionViewHolder
{
	EssgOptionViewHolder(EssgOptionAdapter adapter) {
		this.adapter = adapter;
	}

	final EssgOptionAdapter adapter;
	TextView nameView;
	View layout;
}
