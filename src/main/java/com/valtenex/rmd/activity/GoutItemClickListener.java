/*
 * Opens the information screen that matches the code of the tapped row.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.ItemRecord;

/**
 * 痛风评估列表点击事件.
 * 
 *
 */
class GoutItemClickListener implements AdapterView.OnItemClickListener {

	final AssGoutActivity activity;

	GoutItemClickListener(AssGoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.items directly, the same list GoutListAdapter draws its rows
		// from.
		ItemRecord item = activity.items.get(position);
		// Code 2 opens AssGoutOneAboutActivity and code 10 AssGoutTwoAboutActivity; any other code
		// does nothing.
		switch (item.code) {
		case 2:
			Intent intent = new Intent(activity, AssGoutOneAboutActivity.class);
			activity.startActivity(intent); 
			break;
		case 10:
			intent = new Intent(activity, AssGoutTwoAboutActivity.class);
			activity.startActivity(intent); 
			break;
		}
	}
}
