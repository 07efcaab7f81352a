/*
 * Makes an option list single-choice for the HAQ activity. It reads the question index from the
 * list's tag, changes option `status` values, and refreshes the attached `OptionAdapter`.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

import java.util.Iterator;

class HaqItemClickListenerAlt implements AdapterView.OnItemClickListener
{
	final AssHaqActivity activity;
	
	HaqItemClickListenerAlt(AssHaqActivity assHaqActivity)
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
			// Clears every option through the loop's update clause, so at most one option ends
			// with `status == 1`. Example: options A(1), B(0), C(0) with a tap on C become A(0),
			// B(0), C(1).
			for(Iterator iteratordatapoint2= question.options.iterator(); iteratordatapoint2.hasNext(); datapoint2.status = 0)
				datapoint2 = (DataPoint)iteratordatapoint2.next();

			datapoint.status = 1;
		} else
		{
			// A second tap on the chosen option deselects it without picking another.
			datapoint.status = 0;
		}
		((OptionAdapter)adapterview.getAdapter()).refresh();
	}
}
