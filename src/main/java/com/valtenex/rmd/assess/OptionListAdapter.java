/*
 * Feeds the list with the hosting fragment's question options, one row per option showing its
 * label, with the row background and text colour marking selection. Like the grid adapter, it
 * reads the fragment's question on every call, so refresh after a status change restyles all rows.
 */
package com.valtenex.rmd.assess;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;

/**
 * 选项列表适配器
 */
class OptionListAdapter extends BaseAdapter {

	final SelectListFragment fragment;
	private LayoutInflater inflater = null;

	public OptionListAdapter(SelectListFragment fragment,
			Context context) {
		super();
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 刷新列表适配器
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null option list gives an empty list.
		if (this.fragment.questionInfo.options != null) {
			return this.fragment.questionInfo.options.size();
		}

		return 0;
	}

	@Override
	public Object getItem(int position) {
		return this.fragment.questionInfo.options.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, matching index-based access to the options.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListViewHolder holder = null;
		// Only new rows are inflated and have their views looked up; recycled rows reuse the
		// holder kept as their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_diaverselect_option, null);
			holder = new ListViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
			holder.layoutView = (View) convertView.findViewById(R.id.layout_option_item);
			convertView.setTag(holder);
		} else {
			holder = (ListViewHolder) convertView.getTag();
		}

		if (this.fragment.questionInfo != null) {
			DataPoint option = (DataPoint) this.fragment.questionInfo.options
					.get(position);
			holder.nameView.setText(option.label);
			// Selected rows (status 1) get white text on sky blue; all others get black text on
			// dark gray.
			if (option.status == 1) {
				//选项选中状态
				holder.nameView.setTextColor(this.fragment.getActivity().getResources()
						.getColor(R.color.font_white));
				holder.layoutView.setBackgroundResource(R.color.common_bg_skyblue);
			} else {
				holder.nameView.setTextColor(this.fragment.getActivity().getResources()
						.getColor(R.color.font_black));
				holder.layoutView.setBackgroundResource(R.color.common_bg_darkgray);
			}
		}
		
		return convertView;
	}

}
