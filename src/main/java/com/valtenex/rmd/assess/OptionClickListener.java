/*
 * Keeps at most one option of the question selected as rows are tapped.
 */
package com.valtenex.rmd.assess;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DataPoint;

import java.util.Iterator;

class OptionClickListener implements AdapterView.OnItemClickListener {
	final SelectQuestionFragment owner;

	OptionClickListener(SelectQuestionFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View itemView, int position,
			long id) {
		if (owner.question != null) {
			DataPoint option = (DataPoint) owner.question.options.get(position);

			// Tapping an unselected option clears every status and then sets this one. Tapping the
			// selected option clears it, so none may be selected.
			if (option.status != 1) {
				Iterator ite = owner.question.options.iterator();
				while (ite.hasNext()) {
					((DataPoint) ite.next()).status = 0;
				}
				option.status = 1;
			} else {
				option.status = 0;
			}

			((OptionAdapter) listView.getAdapter()).refresh();
		}
	}
}
