/*
 * Option-list tap handler for DiaNycstandardActivity with the same single-choice toggle as the
 * choice listener. The list's tag selects the question, the tapped option becomes the only
 * selected one or is cleared if it was already selected, and the adapter redraws.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

/**
 * options listener
 */
class DiaNycstandardItemClickListener implements AdapterView.OnItemClickListener {

	final DiaNycstandardActivity activity;
	
	DiaNycstandardItemClickListener(DiaNycstandardActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		int index = (Integer) parent.getTag();
		Question q = activity.questions.get(index);

		DataPoint dp = q.options.get(position);
		// Resetting every option before setting the tapped one keeps status 1 on at most one
		// option of the question.
		if (dp.status != 1) {
			for (DataPoint data : q.options) {
				data.status = 0;
			}
			dp.status = 1;
		} else {
			dp.status = 0;
		}

		DiaNycstandardOptionAdapter adapter = (DiaNycstandardOptionAdapter) parent
				.getAdapter();
		adapter.refreshData();
	}

}
