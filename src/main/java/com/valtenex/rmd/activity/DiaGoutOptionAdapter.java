/*
 * Feeds one question's options to a list and reads them from activity.questions at groupIndex on
 * every call. Selected options (status 1) are drawn white on sky blue, and all others black on
 * dark gray. setGroupIndex picks the question, and listeners change an option's status and then
 * call refreshData to repaint.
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

class DiaGoutOptionAdapter extends BaseAdapter {

	final DiaGoutActivity activity;

	private LayoutInflater inflater = null;
	/**
	 * Index into activity.questions of the question this list shows; it must be set before the
	 * list is first drawn.
	 */
	public int groupIndex = 0;

	public DiaGoutOptionAdapter(DiaGoutActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	public void refreshData() {
		notifyDataSetChanged();
	}

	public void setGroupIndex(int idx) {
		groupIndex = idx;
	}

	@Override
	public int getCount() {

		Question q = activity.questions.get(groupIndex);
		// A question with null options shows as an empty list, so getItem and getView are never
		// asked for a row.
		if (q.options != null) {
			return q.options.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		Question q = activity.questions.get(groupIndex);
		return q.options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DiaGoutOptionHolder holder = null;

		// Each row is inflated once and its label and container lookups are cached in a holder
		// stored as the tag, so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new DiaGoutOptionHolder(this);
			convertView = inflater.inflate(R.layout.item_diaverselect_option,
					null);
			holder.label = (TextView) convertView.findViewById(R.id.txt_name);
			holder.container = convertView
					.findViewById(R.id.layout_option_item);
			convertView.setTag(holder);
		} else {
			holder = (DiaGoutOptionHolder) convertView.getTag();
		}

		Question q = activity.questions.get(groupIndex);
		DataPoint dp = q.options.get(position);
		holder.label.setText(dp.label);
		// Both branches set text color and background, because a recycled row may still carry the
		// other state's colors.
		if (dp.status == 1) {
			holder.label.setTextColor(activity.getResources().getColor(
					R.color.font_white));
			holder.container.setBackgroundResource(R.color.common_bg_skyblue);
		} else {
			holder.label.setTextColor(activity.getResources().getColor(
					R.color.font_black));
			holder.container.setBackgroundResource(R.color.common_bg_darkgray);
		}
		return convertView;
	}
}
