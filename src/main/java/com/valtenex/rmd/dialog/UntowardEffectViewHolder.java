/*
 * Caches a grid row's background layout and text view in the row's tag for reuse.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.TextView;

class UntowardEffectViewHolder {
	final UntowardEffectAdapter adapter;
	
	View itemLayout;
	TextView nameView;
	
	UntowardEffectViewHolder(UntowardEffectAdapter adapter) {
		this.adapter = adapter;
	}
	
}
