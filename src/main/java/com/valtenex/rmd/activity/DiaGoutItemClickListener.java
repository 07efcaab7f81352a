/*
 * Handles a tap on an option of a question in DiaGoutActivity and then repaints the list through
 * its adapter. The options act as a single choice that can be cleared again. The list's tag must
 * hold the question's index into activity.questions.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

/**
 * 痛风诊断
 * 
 * options listener
 */
class DiaGoutItemClickListener implements AdapterView.OnItemClickListener {

	final DiaGoutActivity activity;
	
	DiaGoutItemClickListener(DiaGoutActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		int index = (Integer) parent.getTag();
		Question q = activity.questions.get(index);

		DataPoint dp = q.options.get(position);
		// Tapping an unselected option clears every option and then selects the tapped one;
		// tapping the selected option deselects it, which leaves none chosen.
		if (dp.status != 1) {
			for (DataPoint data : q.options) {
				data.status = 0;
			}
			dp.status = 1;
		} else {
			dp.status = 0;
		}

		DiaGoutOptionAdapter adapter = (DiaGoutOptionAdapter) parent
				.getAdapter();
		adapter.refreshData();
	}

}
