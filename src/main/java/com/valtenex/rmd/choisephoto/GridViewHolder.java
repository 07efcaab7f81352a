/*
 * Keeps a grid cell's square image and check box, attached as the cell view's tag.
 */
package com.valtenex.rmd.choisephoto;

import android.widget.CheckBox;

import com.valtenex.rmd.widget.SquareImageView;

class GridViewHolder {
	SquareImageView image;
	CheckBox checkBox;
	
	final PicGridAdapter adapter;
	
	GridViewHolder(PicGridAdapter adapter) {
		this.adapter = adapter;
	}
}
