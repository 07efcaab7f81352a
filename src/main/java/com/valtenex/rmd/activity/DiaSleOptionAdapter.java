/*
 * Lists the answer options of the question at selectedIndex in activity.questions; callers set the
 * index and then call refresh to redraw. Each row takes its option's label and status when it is
 * drawn, and status 1 gets the highlighted style. The question at index 7 uses a numbered row
 * layout, and every other question uses a block layout with a coloured background.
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

class DiaSleOptionAdapter extends BaseAdapter {
	private final DiaSleActivity activity;
	private LayoutInflater inflater = null;
	/**
	 * Index into activity.questions. getCount, getItem and getView all read that one question's
	 * options, so it must be a valid index before the list is drawn.
	 */
	public int selectedIndex = 0;
	
	public DiaSleOptionAdapter(DiaSleActivity context, Context mContext){
		this.activity = context;
		inflater = LayoutInflater.from(mContext);
	}
	
	public void refresh(){
		this.notifyDataSetChanged();
	}
	
	public void setSelectedIndex(int index){
		selectedIndex = index;
	}
	
	@Override
	public int getCount() {
		Question question = activity.questions.get(selectedIndex);
		// A question with no options list shows an empty list, so getItem and getView are never
		// called for it.
		return question.options!=null?question.options.size():0;
	}

	@Override
	public Object getItem(int position) {
		return activity.questions.get(selectedIndex).options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiaSleOptionViewHolder holder = null;
		if(convertView == null){
			holder = new DiaSleOptionViewHolder(this);
			
			// Which holder fields get filled depends on selectedIndex at inflation time: index 7
			// sets indexView, other indexes set layoutView. The binding below uses whichever field
			// fits the current index.
			if(selectedIndex == 7){
				convertView = inflater.inflate(R.layout.item_diaslehorselect_option, null);
				holder.indexView = (TextView)convertView.findViewById(R.id.txt_index);
				holder.nameView = (TextView)convertView.findViewById(R.id.txt_name);
			}else{
				convertView = inflater.inflate(R.layout.item_diaverselect_option, null);
				holder.nameView = (TextView)convertView.findViewById(R.id.txt_name);
				holder.layoutView = convertView.findViewById(R.id.layout_option_item);
			}
			
			convertView.setTag(holder);
		}else{
			holder = (DiaSleOptionViewHolder)convertView.getTag();
		}

		DataPoint dataPoint = activity.questions.get(selectedIndex).options.get(position);
		if(selectedIndex == 7){
			holder.indexView.setText(String.valueOf(position+1));
		}
		holder.nameView.setText(dataPoint.label);
		
		// Both branches set the text colour and the background, so a recycled row never keeps the
		// style of the option it showed before.
		if(dataPoint.status == 1){
			if(selectedIndex == 7){
				holder.indexView.setTextColor(activity.getResources().getColor(R.color.font_white));
				holder.indexView.setBackgroundResource(R.drawable.btn_circle_s);
			}else{
				holder.nameView.setTextColor(activity.getResources().getColor(R.color.font_white));
				holder.layoutView.setBackgroundResource(R.color.common_bg_skyblue);
			}
		}else{
			if(selectedIndex == 7){
				holder.indexView.setTextColor(activity.getResources().getColor(R.color.font_black));
				holder.indexView.setBackgroundResource(R.drawable.btn_circle);
			}else{
				holder.nameView.setTextColor(activity.getResources().getColor(R.color.font_black));
				holder.layoutView.setBackgroundResource(R.color.common_bg_darkgray);
			}
		}

		return convertView;
	}
}
