/*
 * Makes a question's options single-choice with deselect: tapping a chosen option clears it, and
 * tapping another clears them all and chooses the tapped one. The list's tag gives the question
 * index, and its adapter must be an AsasOptionAdapter.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

import java.util.Iterator;

class AsasOptionClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final DiaAsasActivity activity;

    AsasOptionClickListener(DiaAsasActivity diaasasactivity)
    {
        activity = diaasasactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        int j = ((Integer)adapterview.getTag()).intValue();
        Question question = (Question)activity.questions.get(j);
        DataPoint datapoint = (DataPoint)question.options.get(i);
        if(datapoint.status == 1)
        {
            datapoint.status = 0;
        } else
        {
            DataPoint datapoint1;
            // Example with B chosen among A, B and C: tapping C sets all three to 0, then C to 1;
            // tapping C again leaves none chosen.
            for(Iterator iterator = question.options.iterator(); iterator.hasNext(); datapoint1.status = 0)
                datapoint1 = (DataPoint)iterator.next();

            datapoint.status = 1;
        }
        ((AsasOptionAdapter)adapterview.getAdapter()).refresh();
    }
}
