/*
 * Handles taps on option rows in a second-stage question list, sets option statuses (1 selected, 0
 * not) by question type, then refreshes the list. The question is found through the list view's
 * tag, its index in activity.questions. The row views passed in belong to exclusive options shown
 * outside the list; when a list choice clears such an option, its row is repainted gray with black
 * text. Type 4 is single choice; types 6, 9 and 10 mix exclusive options with multi-select ones.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

/**
 * 痛风二期评估选项列表点击.
 * 
 *
 */
class GoutTwoItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Any of these may be null; each repaint checks first. rowView matches id 0 (types 6, 9) or id
	 * 4 (type 10), subRowView id 3 (type 10).
	 */
	private final View rowView;
	private final View subRowView;
	private final TextView rowTextView;
	private final TextView subTextView;

	final AssGoutTwoActivity activity;

	GoutTwoItemClickListener(AssGoutTwoActivity activity, View rowView, TextView textView, View subRowView, TextView subTextView) {
		this.activity = activity;
		this.rowView = rowView;
		this.rowTextView = textView;
		this.subRowView = subRowView;
		this.subTextView = subTextView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The list view's tag must be an Integer index into activity.questions.
		int index = (Integer) parent.getTag();
		Question question = activity.questions.get(index);
		DataPoint item = (DataPoint) question.options.get(pos);
		// Type 4: tapping an unselected option clears all others and selects it, tapping the
		// selected one clears it, leaving at most one selected.
		if (question.type == 4) {
			if (item.status != 1) {
				for (int idx = 0; idx < question.options.size(); idx++) {
					DataPoint single = question.options.get(idx);
					single.status = 0;
				}
				item.status = 1;
			} else {
				item.status = 0;
			}
		} else if (question.type == 6) {
			// Type 6: id 0 is exclusive, so selecting it clears every other option first.
			if(item.id == 0) {
				if (item.status != 1) {
					for (int idx = 0; idx < question.options.size(); idx++) {
						DataPoint single = question.options.get(idx);
						single.status = 0;
					}
					item.status = 1;
				} else {
					item.status = 0;
				}
			} else {
				// Any other option toggles, and id 0 is then cleared and its row repainted, even
				// when the tap turned this option off.
				if(item.status == 1) {
					item.status = 0;
				} else {
					item.status = 1;
				}	
				for (DataPoint single : question.options) {
					if (single.id == 0) {
						single.status = 0;
						if (rowView != null)
							rowView.setBackgroundResource(R.color.common_bg_darkgray);
						if (rowTextView != null)
							rowTextView.setTextColor(activity.getResources().getColor(R.color.font_black));
					}
				}
			}
		} else if (question.type == 9) {
			// Type 9: id 0 is exclusive, as in type 6.
			if(item.id == 0) {
				if (item.status != 1) {
					for (int idx = 0; idx < question.options.size(); idx++) {
						DataPoint single = question.options.get(idx);
						single.status = 0;
					}
					item.status = 1;
				} else {
					item.status = 0;
				}
			} else {
				if(item.status == 1) {
					item.status = 0;
				} else {
					// Selecting id 3 first clears the option at list index 3, and id 4 the option
					// at index 2; these are positions in options, not ids.
					if(item.id == 3) {
						DataPoint move = question.options.get(3);
						move.status = 0;
					} else if(item.id == 4) {
						DataPoint move = question.options.get(2);
						move.status = 0;
					}
					item.status = 1;
				}	
				for (DataPoint single : question.options) {
					if (single.id == 0) {
						single.status = 0;
						if (rowView != null)
							rowView.setBackgroundResource(R.color.common_bg_darkgray);
						if (rowTextView != null)
							rowTextView.setTextColor(activity.getResources().getColor(R.color.font_black));
					}
				}
			}
		} else if (question.type == 10) {
			// Type 10: ids 3 and 4 are each exclusive, so selecting either clears all options, the
			// other one included.
			if(item.id == 3 || item.id == 4) {
				if (item.status != 1) {
					for (int idx = 0; idx < question.options.size(); idx++) {
						DataPoint single = question.options.get(idx);
						single.status = 0;
					}
					item.status = 1;
				} else {
					item.status = 0;
				}
			} else {
				// Other options toggle, and both 3 and 4 are then cleared, repainting rowView for
				// 4 and subRowView for 3.
				if(item.status == 1) {
					item.status = 0;
				} else {
					item.status = 1;
				}
				for (DataPoint single : question.options) {
					if (single.id == 4){
						single.status = 0;
						if (rowView != null)
							rowView.setBackgroundResource(R.color.common_bg_darkgray);
						if (rowTextView != null)
							rowTextView.setTextColor(activity.getResources().getColor(R.color.font_black));
					}
					if (single.id == 3){
						single.status = 0;
						if (subRowView != null)
							subRowView.setBackgroundResource(R.color.common_bg_darkgray);
						if (subTextView != null)
							subTextView.setTextColor(activity.getResources().getColor(R.color.font_black));
					}
				}
			}
		}
		((QuestionAdapter) parent.getAdapter()).refresh();
	}
}
