/*
 * Lists the answer options of one question, the one at selectedIndex in activity.questions, as
 * rows of a list. Rows are inflated once and reused through AsasOptionViewHolder, and each row's
 * colors show whether its option's status is 1. AsasOptionClickListener changes those statuses and
 * then calls refresh to redraw.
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

class AsasOptionAdapter extends BaseAdapter
{

    final DiaAsasActivity activity;
    private LayoutInflater inflater;
    /**
     * Index into activity.questions; changing it does not redraw the list by itself, so call
     * refresh afterwards.
     */
    public int selectedIndex;

    public AsasOptionAdapter(DiaAsasActivity diaasasactivity, Context context)
    {
        super();
        activity = diaasasactivity;
        inflater = null;
        selectedIndex = 0;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A question whose options list is null gives an empty list.
     */
    public int getCount()
    {
        Question question = (Question)activity.questions.get(selectedIndex);
        if(question.options != null)
            return question.options.size();
        else
            return 0;
    }

    public Object getItem(int i)
    {
        return ((Question)activity.questions.get(selectedIndex)).options.get(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        AsasOptionViewHolder asasoptionviewholder;
        DataPoint datapoint;
        // A new row is inflated only when no recycled view is offered; a recycled view already
        // carries its holder in its tag, which saves findViewById calls.
        if(view == null)
        {
            asasoptionviewholder = new AsasOptionViewHolder(this);
            // Inflating with a null parent means layout params on the row layout's root are not
            // applied.
            view = inflater.inflate(R.layout.item_diaverselect_option, null);
            asasoptionviewholder.text = (TextView)view.findViewById(R.id.txt_name);
            asasoptionviewholder.layout = view.findViewById(R.id.layout_option_item);
            view.setTag(asasoptionviewholder);
        } else
        {
            asasoptionviewholder = (AsasOptionViewHolder)view.getTag();
        }
        datapoint = (DataPoint)((Question)activity.questions.get(selectedIndex)).options.get(i);
        asasoptionviewholder.text.setText(datapoint.label);
        // Status 1 marks the option as chosen and shows white text on sky blue; any other status
        // gives black on dark gray. Each bind sets both colors, so a recycled row never keeps the
        // look of its previous option.
        if(datapoint.status == 1)
        {
            asasoptionviewholder.text.setTextColor(activity.getResources().getColor(R.color.font_white));
            asasoptionviewholder.layout.setBackgroundResource(R.color.common_bg_skyblue);
        } else
        {
            asasoptionviewholder.text.setTextColor(activity.getResources().getColor(R.color.font_black));
            asasoptionviewholder.layout.setBackgroundResource(R.color.common_bg_darkgray);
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
