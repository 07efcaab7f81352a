/*
 * Hides the search field's cursor when it loses focus; gaining focus leaves the cursor as it is.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class ExpertsSearchFocusListener implements View.OnFocusChangeListener{

	final ExpertsActivity activity;
	
	ExpertsSearchFocusListener(ExpertsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if(!hasFocus){
			activity.searchEdit.setCursorVisible(false);
		}
	}
	
	
}
