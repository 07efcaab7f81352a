/*
 * Confirms option 2 or 3 of the current question after a choice in the option picker. It takes the
 * picker's options as the activity's `questions` and uses the index saved in `activity.counter`.
 * The option stays selected only if one of its sub-options is chosen.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

class LnOptionClickListener implements View.OnClickListener {
	final AssLnActivity activity;
	private final AdapterView parent;
	private final int position;

	LnOptionClickListener(AssLnActivity activity, int position,
			AdapterView parent) {
		this.activity = activity;
		this.position = position;
		this.parent = parent;
	}

	public void onClick(View view) {
		this.activity.questions = this.activity.optionPicker.options;
		Question question = (Question) this.activity.questions
				.get(this.activity.counter);
		DataPoint dataPoint = (DataPoint) question.options.get(position);
		boolean flag = false;
		// Option 2 checks options 6 to 8, and any other position checks options 9 to the end.
		// Example: position 3 with option 10 selected marks option 3 selected and clears the
		// others.
		if (position == 2) {
			int i = 6;
			while (i < 9) {
				DataPoint dataPoint3 = (DataPoint) question.options.get(i);
				if (dataPoint3.status == 1) {
					dataPoint.status = 1;
					flag = true;
					this.activity.clearOtherOptions(question, position);
					break;
				}
				i += 1;
			}
		} else {
			int j = 9;
			while (j < question.options.size()) {
				DataPoint dataPoint2 = (DataPoint) question.options.get(j);
				if (dataPoint2.status == 1) {
					dataPoint.status = 1;
					flag = true;
					this.activity.clearOtherOptions(question, position);
					break;
				}
				j += 1;
			}
		}
		// With no sub-option chosen, the main option is left unselected.
		if (!flag)
			dataPoint.status = 0;
		((AssLnOptionAdapter) this.parent.getAdapter()).refresh();
	}
}
