/*
 * Lists the activity's resultItems, one PagedList per row, reading that list from the activity on
 * every call. getView inflates item_assln_detail only for a fresh row and keeps its title, content
 * and three icon views in an LnDetailViewHolder tag. It then binds the item's name as title, its
 * url as content text, and up to three icons from the item's list of drawable resource ids.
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
import com.valtenex.rmd.model.PagedList;

import java.util.ArrayList;

/**
 * Data adapter for ln detail
 * 
 */
class LnDetailAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;

	EvaLnReportActivity activity;
	
	public LnDetailAdapter(EvaLnReportActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return activity.resultItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.resultItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LnDetailViewHolder holder = null;

		if (convertView == null) {
			holder = new LnDetailViewHolder(this);
			convertView = inflater.inflate(R.layout.item_assln_detail, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.txt_ln_title);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.txt_ln_content);
			holder.icon1 = (ImageView) convertView
					.findViewById(R.id.img_ln_icon1);
			holder.icon2 = (ImageView) convertView
					.findViewById(R.id.img_ln_icon2);
			holder.icon3 = (ImageView) convertView
					.findViewById(R.id.img_ln_icon3);
			convertView.setTag(holder);
		} else {
			holder = (LnDetailViewHolder) convertView.getTag();
		}

		PagedList pagedList = (PagedList) activity.resultItems.get(position);
		holder.titleView.setText(pagedList.name);
		// Titles appear only when there are two or more items; a single item is shown without its
		// title.
		if (activity.resultItems.size() > 1) {
			holder.titleView.setVisibility(View.VISIBLE);
		} else {
			holder.titleView.setVisibility(View.GONE);
		}
		// The url field is shown as the row's body text.
		holder.contentView.setText(pagedList.url);

		// All three icons are hidden first because a recycled row may still show an earlier item's
		// icons; only the ones this item uses are shown again below.
		holder.icon1.setVisibility(View.GONE);
		holder.icon2.setVisibility(View.GONE);
		holder.icon3.setVisibility(View.GONE);

		ArrayList<ImageView> icons = new ArrayList<ImageView>();
		icons.add(holder.icon1);
		icons.add(holder.icon2);
		icons.add(holder.icon3);

		// items holds Integer drawable ids matched to icons by index, e.g. two ids fill icon1 and
		// icon2 and leave icon3 hidden; with three slots, at most three ids can be shown.
		if (pagedList.items != null && pagedList.items.size() > 0) {
			for (int i = 0; i < pagedList.items.size(); i++) {
				int reId = (Integer) pagedList.items.get(i);
				icons.get(i).setImageResource(reId);
				icons.get(i).setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

}
