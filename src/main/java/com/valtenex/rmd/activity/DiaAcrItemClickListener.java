/*
 * Toggles an answer option in a question's option list, where the list's tag holds the question
 * index. Tapping an unselected option makes it the only selected one, and tapping the selected
 * option clears it. The adapter is then refreshed.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

import java.util.ArrayList;

class DiaAcrItemClickListener implements OnItemClickListener {

	final DiaAcrActivity activity;

	DiaAcrItemClickListener(DiaAcrActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tag must be an Integer set on the list view; a missing tag fails at this cast.
		int val = ((Integer) parent.getTag()).intValue();
		Question question = (Question) activity.questionList.get(val);
		DataPoint point = (DataPoint) question.options.get(position);
		if (point.status != 1) { // 不选中
			for (DataPoint point1 : (ArrayList<DataPoint>) question.options) {
				point1.status = 0;
			}

			point.status = 1;
		} else { // 选中
			point.status = 0;
		}

		SelectOptionAdapter adapter = (SelectOptionAdapter) parent.getAdapter();
		adapter.refresh();
	}
}
