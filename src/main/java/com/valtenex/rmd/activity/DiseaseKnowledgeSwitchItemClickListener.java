/*
 * Opens a knowledge screen for the tapped row without finishing this one, so going back returns
 * here.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DiseaseKnowledgeSwitchItemClickListener implements AdapterView.OnItemClickListener {
	private final DiseaseKnowledgeSwitchActivity activity;

	DiseaseKnowledgeSwitchItemClickListener(DiseaseKnowledgeSwitchActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Only positions 0 and 1 have a target; taps on any other row do nothing.
		switch(position){
			case 0:
				Intent searchIntent = new Intent(activity, UserKnowledgeListActivity.class);
				activity.startActivity(searchIntent);
				break;
			case 1:
				Intent bookIntent = new Intent(activity, RmdBookActivity.class);
				activity.startActivity(bookIntent);
				break;
		}
	}

}
