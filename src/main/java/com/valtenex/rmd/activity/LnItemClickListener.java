/*
 * Handles taps on an option list in the Ln activity. The tapped question's index is kept in
 * `activity.counter` for later option handling.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

class LnItemClickListener implements AdapterView.OnItemClickListener {
	final AssLnActivity activity;

	LnItemClickListener(AssLnActivity assLnActivity) {
		this.activity = assLnActivity;
	}

	public void onItemClick(AdapterView adapterview, View view, int position, long id) {
		this.activity.counter = ((Integer) adapterview.getTag()).intValue();
		Question question = (Question) this.activity.questions
				.get(this.activity.counter);
		DataPoint dataPoint = (DataPoint) question.options.get(position);
		// Options 2 and 3 are passed to `onOptionSelected` with the list. Every other option
		// toggles its own `status`, then `clearOtherOptions` runs with the tapped position.
		if ((position == 2) || (position == 3)) {
			this.activity.onOptionSelected(dataPoint, position, adapterview);
		} else {
			if (dataPoint.status == 1)
				dataPoint.status = 0;
			else {
				dataPoint.status = 1;
			}
			this.activity.clearOtherOptions(question, position);
			((AssLnOptionAdapter) adapterview.getAdapter()).refresh();
		}
	}
}
