/*
 * Caches the background layout and name label of one recycled filter tile; it is stored as that
 * tile's view tag.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.TextView;

class FilterGridHolder {
	
	final FilterGridAdapter adapter;
	
	View itemLayout;
    TextView nameText;
    
    FilterGridHolder(FilterGridAdapter theAdapter) {
    	adapter = theAdapter;
    }
	
}
