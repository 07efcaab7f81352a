/*
 * Toggles single selection among a question's options when a row is tapped, then redraws the list.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

class EularItemClickListener implements AdapterView.OnItemClickListener {
	public EularItemClickListener(DiaEularActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The list view's tag holds the question index, and that question's options must line up
		// with the adapter's rows.
		int index = (Integer) parent.getTag();
		Question question = activity.questions.get(index);
		DataPoint dataPoint = question.options.get(position);
		// Tapping an unselected option clears all the others, and tapping the selected one clears
		// it. For example, with A=1 and B=0, tapping B gives A=0 and B=1, and tapping B again
		// leaves both at 0.
		if (dataPoint.status != 1) {
			for (DataPoint option : question.options) {
				option.status = 0;
			}
			dataPoint.status = 1;

		} else {
			dataPoint.status = 0;
		}

		EularOptionAdapter eularOptionAdapter = (EularOptionAdapter) parent.getAdapter();
		eularOptionAdapter.refresh();

	}

	private final DiaEularActivity activity;
}
