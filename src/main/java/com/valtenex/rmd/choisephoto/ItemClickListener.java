/*
 * Forwards a tap on one grid cell, with the cell's position and check box, to the adapter's
 * listener.
 */
package com.valtenex.rmd.choisephoto;

import android.view.View;
import android.widget.CheckBox;

class ItemClickListener implements View.OnClickListener {
	final PicGridAdapter adapter;
	CheckBox checkBox;
	int position;
	
	public ItemClickListener(PicGridAdapter adapter, int position, CheckBox checkBox) {
		this.adapter = adapter;
		this.position = position;
		this.checkBox = checkBox;
	}
	
	@Override
	public void onClick(View v) {
		// Nothing happens when the adapter has no paths or no listener.
		if (adapter.paths != null && adapter.listener != null) {
			adapter.listener.onItemChecked(v, position, checkBox);
		}
	}
}
