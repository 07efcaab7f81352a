/*
 * Lists the options of one HAQ question, chosen by `position`. Option data is read live from
 * `activity.questions` on every call, so `setPosition` followed by `refresh` is enough to show a
 * different question. Rows are recycled through `HaqOptionViewHolder` tags. Each row shows a
 * 1-based number and the option label, and the number is styled by selection state.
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

class OptionAdapter extends BaseAdapter
{
	final AssHaqActivity activity;
	
	private LayoutInflater inflater = null;
	/**
	 * Index into `activity.questions` of the question whose options are listed, starting at 0.
	 */
	public int position = 0;	//问题索引
    
	public OptionAdapter(AssHaqActivity assHaqActivity,Context context)
	{
		activity = assHaqActivity;
		inflater = LayoutInflater.from(context);
	}

	public void refresh()
	{
		notifyDataSetChanged();
	}

	public void setPosition(int i)
	{
		position = i;
	}

	public int getCount()
	{
		Question question = (Question)activity.questions.get(position + 0);
		// A question with no option list shows no rows.
		return question.options == null ? 0 : question.options.size();
	}

	public Object getItem(int i)
	{
		return ((Question)activity.questions.get(position + 0)).options.get(i);
	}

	public long getItemId(int i)
	{
		return (long)i;
	}

	public View getView(int i, View view, ViewGroup viewgroup)
	{
		HaqOptionViewHolder optionviewholder;
		// A recycled row keeps its holder in the tag, so inflation and view lookups happen only
		// for new rows.
		if(view == null)
		{
			optionviewholder = new HaqOptionViewHolder(this);
			view = inflater.inflate(R.layout.item_asshaqselect_option, null);
			
			optionviewholder.indexView = (TextView)view.findViewById(R.id.txt_index);
			optionviewholder.nameView = (TextView)view.findViewById(R.id.txt_name);
			view.setTag(optionviewholder);
		} else
		{
			optionviewholder = (HaqOptionViewHolder)view.getTag();
		}
		
		DataPoint datapoint = (DataPoint)((Question)activity.questions.get(position + 0)).options.get(i);
		// Option `i` is labelled `i + 1`, so the first option shows "1".
		optionviewholder.indexView.setText(String.valueOf(i + 1));
		optionviewholder.nameView.setText(datapoint.label);
		// Both the colour and the background are set in each branch, because a recycled row may
		// still carry the other state.
		if(datapoint.status == 1)
		{
			optionviewholder.indexView.setTextColor(activity.getResources().getColor(R.color.font_white));
			optionviewholder.indexView.setBackgroundResource(R.drawable.btn_circle_s);
		} else
		{
			optionviewholder.indexView.setTextColor(activity.getResources().getColor(R.color.font_black));
			optionviewholder.indexView.setBackgroundResource(R.drawable.btn_circle);
		}
		return view;
	}
}
