/*
 * Lists the answer options of one question, the one at selectedIndex in activity.questionList, as
 * rows of a list. Rows are inflated once and reused through DiaAcrOptionViewHolder, and each row's
 * colors show whether its option's status is 1; call refresh after changing statuses or the index
 * to redraw.
 */
package com.valtenex.rmd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

class SelectOptionAdapter
    extends BaseAdapter
{

    private LayoutInflater inflater;
    /**
     * Index into activity.questionList; changing it does not redraw the list by itself, so call
     * refresh afterwards.
     */
    public int selectedIndex;
    final DiaAcrActivity activity;

    public SelectOptionAdapter(DiaAcrActivity diaacractivity, Context context)
    {
        super();
        activity = diaacractivity;
        inflater = null;
        selectedIndex = 0;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A question whose options list is null gives an empty list.
     */
    public int getCount()
    {
        Question question = (Question)activity.questionList.get(selectedIndex);
        if (question.options != null)
            return question.options.size();
        else
            return 0;
    }

    public Object getItem(int i)
    {
        return ((Question)activity.questionList.get(selectedIndex)).options.get(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        DiaAcrOptionViewHolder optionviewholder3;
        DataPoint datapoint;
        // A new row is inflated only when no recycled view is offered; a recycled view already
        // carries its holder in its tag, which saves findViewById calls.
        if (view == null)
        {
            optionviewholder3 = new DiaAcrOptionViewHolder(this);
            // Inflating with a null parent means layout params on the row layout's root are not
            // applied.
            view = inflater.inflate(R.layout.item_diaverselect_option, null);
            optionviewholder3.text = (TextView)view.findViewById(R.id.txt_name);
            optionviewholder3.layout = view.findViewById(R.id.layout_option_item);
            view.setTag(optionviewholder3);
        } else
        {
            optionviewholder3 = (DiaAcrOptionViewHolder)view.getTag();
        }
        datapoint = (DataPoint)((Question)activity.questionList.get(selectedIndex)).options.get(i);
        optionviewholder3.text.setText(datapoint.label);
        // Status 1 marks the option as chosen and shows white text on sky blue; any other status
        // gives black on dark gray. Each bind sets both colors, so a recycled row never keeps the
        // look of its previous option.
        if (datapoint.status == 1)
        {
            optionviewholder3.text.setTextColor(activity.getResources().getColor(R.color.font_white));
            optionviewholder3.layout.setBackgroundResource(R.color.common_bg_skyblue);
        } else
        {
            optionviewholder3.text.setTextColor(activity.getResources().getColor(R.color.font_black));
            optionviewholder3.layout.setBackgroundResource(R.color.common_bg_darkgray);
        }
        return view;
    }

    public void refresh()
    {
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int i)
    {
        selectedIndex = i;
    }
}
