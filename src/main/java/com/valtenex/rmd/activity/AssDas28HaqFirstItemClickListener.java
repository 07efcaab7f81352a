/*
 * Handles a tap on one answer option of a question and lets at most one option per question be
 * marked, toggling the tapped option's status and then redrawing the list.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

import java.util.Iterator;

class AssDas28HaqFirstItemClickListener implements AdapterView.OnItemClickListener {

	final AssDas28HaqActivity activity;

	AssDas28HaqFirstItemClickListener(AssDas28HaqActivity ownerActivity) {
		activity = ownerActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list view's tag holds the question index, so the tag must be set to an Integer when
		// the list is built. The question itself is read five places further on in questionList.
		int questionIndex = ((Integer) parent.getTag()).intValue();
		Question question = (Question) activity.questionList.get(questionIndex + 5);
		DataPoint option = (DataPoint) question.options.get(position);
		// Tapping an already marked option just clears it. Tapping any other option first sets
		// every option to 0, so afterwards only the tapped one has status 1.
		if (option.status != 1) {
			Iterator iterator = question.options.iterator();
			while (true) {
				if (!iterator.hasNext()) {
					break;
				}

				((DataPoint) iterator.next()).status = 0;
			}

			option.status = 1;
		} else {
			option.status = 0;
		}

		((OptionListAdapter) parent.getAdapter()).refresh();
	}

}
