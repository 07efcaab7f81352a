package com.valtenex.rmd.widget;

import android.view.View;

/**
 * Told which block of a BlockListView was tapped.
 */
public interface OnBlockItemClickListener {
	void onItemClick(View view, int position);
}
