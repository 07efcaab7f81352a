/*
 * Handles a tap on one option of a single-choice question. The list view's tag picks the question
 * and the tapped position picks the option. Option statuses are then flipped so at most one holds
 * 1, and the list's adapter is asked to redraw.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

import java.util.Iterator;

class AssDas28HaqItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final AssDas28HaqActivity activity;
	
	AssDas28HaqItemClickListener(AssDas28HaqActivity assdas28haqactivity)
	{
	    super();
	    activity = assdas28haqactivity;
	}
	
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The list view's tag must hold an Integer, or the cast throws.
        int questionIndex = ((Integer)adapterview.getTag()).intValue();
        // The tag is offset by 5 to index questionList, so a tag of 2 reads the question at index
        // 7.
        Question question = (Question)activity.questionList.get(questionIndex + 5);
        DataPoint dataPoint = (DataPoint)question.options.get(i);
        // Single choice: selecting one option clears the others, tapping it again clears it
        if (dataPoint.status != 1) 
        {
            // The loop body is empty: its update clause zeroes every option's status, the tapped
            // one included, before the next line sets that one to 1.
            for (Iterator iterator = question.options.iterator(); iterator.hasNext(); ((DataPoint)iterator.next()).status = 0) { }
            dataPoint.status = 1;
        } else
        {
            dataPoint.status = 0;
        }
        ((OptionListAdapter)adapterview.getAdapter()).refresh();
    }
}
