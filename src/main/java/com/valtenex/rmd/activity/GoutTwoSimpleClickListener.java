/*
 * Turns a question's last option on or off from a single row with no paired sub row: on clears the
 * other options, paints the row sky blue with white text and refreshes the list; off clears it and
 * paints the row gray with black text.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

/**
 * 痛风二期评估单选项点击.
 * 
 *
 */
class GoutTwoSimpleClickListener implements View.OnClickListener {

	private final View rowView;
	private final TextView rowTextView;
	private final QuestionAdapter adapter;

	final AssGoutTwoActivity activity;

	GoutTwoSimpleClickListener(AssGoutTwoActivity activity, View rowView, TextView textView, QuestionAdapter adapter) {
		this.activity = activity;
		this.rowView = rowView;
		this.rowTextView = textView;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// The tapped view's tag holds the question's index in activity.questions; the question
		// needs at least one option.
		int index = (Integer) view.getTag();
		Question question = activity.questions.get(index);
		DataPoint option = (DataPoint) question.options.get(question.options.size() - 1);
		if (option.status != 1) {
			option.status = 1;
			rowView.setBackgroundResource(R.color.common_bg_skyblue);
			rowTextView.setTextColor(activity.getResources().getColor(R.color.font_white));
			for (int idx = 0; idx < question.options.size(); idx++) {
				DataPoint item = question.options.get(idx);
				// Options are matched by id, so another option with this same id keeps its status.
				if (option.id != item.id) {
					item.status = 0;
				}
			}
			adapter.refresh();
		} else {
			// The other options are left as they are and the list is not refreshed.
			option.status = 0;
			rowView.setBackgroundResource(R.color.common_bg_darkgray);
			rowTextView.setTextColor(activity.getResources().getColor(R.color.font_black));
		}
	}
}
