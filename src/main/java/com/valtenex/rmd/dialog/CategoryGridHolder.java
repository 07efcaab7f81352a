/*
 * Caches the background layout and name label of one recycled category tile; it is stored as that
 * tile's view tag.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.TextView;

class CategoryGridHolder {
	
	final CategoryGridAdapter adapter;
	
	View itemLayout;
    TextView nameText;
    
    CategoryGridHolder(CategoryGridAdapter theAdapter) {
    	adapter = theAdapter;
    }
	
}
