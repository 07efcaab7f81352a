/*
 * Feeds the grid with the hosting fragment's question options, numbering each cell from 1 and
 * styling its index circle by selection status. It reads the fragment's question on every call
 * instead of holding its own list, so status changes made by the click listener appear once
 * refresh triggers a redraw.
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
 * 选项网格列表适配器
 */
class OptionGridAdapter extends BaseAdapter {

	final SelectGridFragment fragment;
	private LayoutInflater inflater = null;

	public OptionGridAdapter(SelectGridFragment fragment,
			Context context) {
		super();
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 刷新GridView适配器
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null option list gives an empty grid.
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
		// The position doubles as the id, because options are addressed by index.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder = null;
		// Only a new cell is inflated and has its labels looked up; a recycled cell brings its
		// holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_assgouthorselect_option, null);
			holder = new GridViewHolder(this);
			holder.indexView = (TextView) convertView
					.findViewById(R.id.txt_index);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}

		if (this.fragment.questionInfo != null) {
			DataPoint option = (DataPoint) this.fragment.questionInfo.options
					.get(position);
			// Labels are 1-based, so the cell at position 0 shows "1".
			holder.indexView.setText(String.valueOf(position + 1));
			holder.nameView.setText(option.label);
			// Status 1 means selected, shown as white text on the filled circle; any other status
			// gives black text on the plain circle.
			if (option.status == 1) {
				//选项选中状态
				holder.indexView.setTextColor(fragment.getResources().getColor(R.color.font_white));
				holder.indexView.setBackgroundResource(R.drawable.btn_circle_s);
			} else {
				holder.indexView.setTextColor(fragment.getResources().getColor(R.color.font_black));
				holder.indexView.setBackgroundResource(R.drawable.btn_circle);
			}
		}

		return convertView;
	}

}
