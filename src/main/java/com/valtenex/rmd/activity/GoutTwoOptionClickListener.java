/*
 * Handles a tap on the row that stands for a question's last option and makes that option
 * exclusive. Turning it on clears every other option, paints this row sky blue with white text,
 * paints the paired sub row gray with black text and refreshes the list; turning it off only
 * clears it and paints its row gray.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

/**
 * 痛风二期评估选项点击.
 * 
 *
 */
class GoutTwoOptionClickListener implements View.OnClickListener {

	private final View rowView;
	private final View subRowView;
	private final TextView rowTextView;
	private final TextView subTextView;
	private final QuestionAdapter adapter;

	final AssGoutTwoActivity activity;

	GoutTwoOptionClickListener(AssGoutTwoActivity activity, View rowView, TextView textView, View subRowView, TextView subTextView, QuestionAdapter adapter) {
		this.activity = activity;
		this.rowView = rowView;
		this.rowTextView = textView;
		this.subRowView = subRowView;
		this.subTextView = subTextView;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// The tapped view's tag holds the question's index in activity.questions.
		int index = (Integer) view.getTag();
		Question question = activity.questions.get(index);
		// The question needs at least one option; the last one is the option this row controls.
		DataPoint option = (DataPoint) question.options.get(question.options.size() - 1);
		if (option.status != 1) {
			option.status = 1;
			rowView.setBackgroundResource(R.color.common_bg_skyblue);
			rowTextView.setTextColor(activity.getResources().getColor(R.color.font_white));
			subRowView.setBackgroundResource(R.color.common_bg_darkgray);
			subTextView.setTextColor(activity.getResources().getColor(R.color.font_black));
			for (int idx = 0; idx < question.options.size(); idx++) {
				DataPoint item = question.options.get(idx);
				// Options are matched by id, so another option with this same id keeps its status.
				if (option.id != item.id) {
					item.status = 0;
				}
			}
			adapter.refresh();
		} else {
			// Turning off leaves the other options and the sub row as they are and does not
			// refresh the list.
			option.status = 0;
			rowView.setBackgroundResource(R.color.common_bg_darkgray);
			rowTextView.setTextColor(activity.getResources().getColor(R.color.font_black));
		}
	}
}
