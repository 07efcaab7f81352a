/*
 * Holds a recycled row's label and background views so getView can rebind the row without looking
 * them up again.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.TextView;

class EularOptionViewHolder {
	EularOptionViewHolder(EularOptionAdapter adapter) {
		this.adapter = adapter;
	}

	final EularOptionAdapter adapter;
	TextView nameView;
	View layout;
}
