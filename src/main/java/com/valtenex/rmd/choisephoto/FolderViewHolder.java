/*
 * Keeps a folder row's image and text views, attached as the row view's tag so getView can reuse
 * them.
 */
package com.valtenex.rmd.choisephoto;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {
	ImageView image;
	TextView nameView;
	TextView countView;
	
	final FolderListAdapter adapter;
	
	FolderViewHolder(FolderListAdapter adapter) {
		this.adapter = adapter;
	}
}
