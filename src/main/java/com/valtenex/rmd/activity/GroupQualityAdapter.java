/*
 * Shows the activity's shared `items` list as list rows, reading it live on every call so
 * `refresh()` only has to notify the list after the activity changes `items`. Each row is a new
 * inflated view whose holder is filled with the record's `label` and `detail`. When the list holds
 * two rows or fewer, each row also shows an icon taken from the record's `flag` resource.
 */
package com.valtenex.rmd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.ItemRecord;

public class GroupQualityAdapter extends BaseAdapter {
	final AssGroupQualityActivity activity;
	
	private LayoutInflater inflater = null;
		
	
	public GroupQualityAdapter(AssGroupQualityActivity assGroupQualityActivity,
			Context context) {
		this.activity = assGroupQualityActivity;
		this.inflater = LayoutInflater.from(context);
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	
	
	@Override
	public int getCount() {
		// A null `items` list counts as empty, so the list can attach before any data arrives.
		return activity.items != null ? activity.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder and view are built on every call, so `convertView` is never reused.
		GroupQualityViewHolder vh = new GroupQualityViewHolder(this);
		ItemRecord item = (ItemRecord) activity.items.get(position);
		View view = null;
		
		// The layout depends on the size of the whole list, not on the row. With three or more
		// items every row uses the plain two-text layout. With one or two items every row uses the
		// layout that also has `img_icon`.
		if(activity.items.size() > 2) {
			view = inflater.inflate(R.layout.item_assswitch_simple, null);
			vh.titleView = (TextView) view.findViewById(R.id.txt_info1);
			vh.subtitleView = (TextView) view.findViewById(R.id.txt_info2);
			
			view.setTag(vh);
			vh.titleView.setText(item.label);
			vh.subtitleView.setText(item.detail);
		} else {
			view = inflater.inflate(R.layout.item_assswitch, null);
			vh.titleView = (TextView) view.findViewById(R.id.txt_info1);
			vh.subtitleView = (TextView) view.findViewById(R.id.txt_info2);
			vh.iconView = (ImageView) view.findViewById(R.id.img_icon);
			
			view.setTag(vh);
			
			vh.titleView.setText(item.label);
			vh.subtitleView.setText(item.detail);
			vh.iconView.setImageResource(item.flag);
		}
		
		return view;
	}

}
