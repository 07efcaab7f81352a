/*
 * Handles taps in a DiaSleActivity multiple-choice list where option id 4 is exclusive. Choosing
 * option 4 clears all the others, while toggling any other option clears option 4. The list's tag
 * gives the question index, and the adapter is refreshed afterwards.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

/**
 * For 复选
 */
class DiaSleSymptomClickListener implements AdapterView.OnItemClickListener {

	final DiaSleActivity activity;
	
	DiaSleSymptomClickListener(DiaSleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		int index = (Integer) parent.getTag();
		Question q = activity.questions.get(index);
		DataPoint dp = q.options.get(position);

		// With options 1, 2 and 4 where 1 and 2 are selected, tapping 4 leaves only 4 selected;
		// tapping 2 after that leaves only 2.
		if (dp.id == 4) {
			if (dp.status != 1) {
				for (DataPoint data : q.options) {
					data.status = 0;
				}
				dp.status = 1;
			} else {
				dp.status = 0;
			}
		} else {
			// Options other than 4 toggle independently, so several of them can be selected
			// together.
			if (dp.status == 1) {
				dp.status = 0;
			} else {
				dp.status = 1;
			}
			for (DataPoint data : q.options) {
				// toggling any other option clears option 4
				if (data.id == 4) {
					data.status = 0;
				}
			}
		}

		DiaSleOptionAdapter adapter = (DiaSleOptionAdapter) parent.getAdapter();
		adapter.refresh();
	}

}
