/*
 * Stores the tapped Doctor, taken from the grid's ExpertsAdapter, in the activity's
 * selectedCategory and loads that expert's details; a null item loads nothing.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.Doctor;

class ExpertsItemClickListener implements AdapterView.OnItemClickListener {

	final ExpertsActivity activity;

	ExpertsItemClickListener(ExpertsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		activity.selectedCategory = (Doctor) ((ExpertsAdapter) arg0.getAdapter()).getItem(arg2);
		if (activity.selectedCategory != null) {
			activity.loadExpertDetail();
		}

	}

}
