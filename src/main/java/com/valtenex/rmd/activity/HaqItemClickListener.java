/*
 * Makes the activity's option list single-choice. The question index is read from the list's tag,
 * and option states are changed in place before the list is refreshed.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

import java.util.Iterator;

class HaqItemClickListener implements AdapterView.OnItemClickListener
{
	final AssHaqActivity activity;
	
	HaqItemClickListener(AssHaqActivity assHaqActivity)
	{
		activity = assHaqActivity;
	}

	public void onItemClick(AdapterView adapterview, View view, int position, long id)
	{
		int questionIndex = ((Integer)adapterview.getTag()).intValue();
		Question question = (Question)activity.questions.get(questionIndex + 0);
		DataPoint datapoint = (DataPoint)question.options.get(position);
		if(datapoint.status != 1)
		{
			DataPoint datapoint2;
			// The loop's update clause sets `status = 0` on each option right after it is fetched,
			// so every option, including the clicked one, is cleared before the clicked one is
			// selected.
			for(Iterator iteratordatapoint2= question.options.iterator(); iteratordatapoint2.hasNext(); datapoint2.status = 0)
				datapoint2 = (DataPoint)iteratordatapoint2.next();

			datapoint.status = 1;
		} else
		{
			// Tapping the selected option again leaves the question with nothing selected.
			datapoint.status = 0;
		}
		((OptionAdapter)adapterview.getAdapter()).refresh();
	}
}
