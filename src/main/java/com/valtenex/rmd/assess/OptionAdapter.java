/*
 * Lists the options of the question held by SelectQuestionFragment and colours each row by its
 * status flag. The count and the rows are read from owner.question on every call rather than
 * copied. Status changes made by OptionClickListener therefore appear once refresh calls
 * notifyDataSetChanged.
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

class OptionAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	final SelectQuestionFragment owner;

	public OptionAdapter(SelectQuestionFragment fragment,
			Context context) {
		owner = fragment;
		inflater = LayoutInflater.from(context);
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (owner.question.options != null) {
			return owner.question.options.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return owner.question.options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OptionHolder holder = null;
		// A row is inflated only when none is recycled, and the holder tag keeps its name text and
		// background view.
		if (convertView == null) {
			holder = new OptionHolder(this);
			convertView = inflater.inflate(R.layout.item_diaverselect_option,
					null);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
			holder.optionLayout = convertView.findViewById(R.id.layout_option_item);
			convertView.setTag(holder);
		} else {
			holder = (OptionHolder) convertView.getTag();
		}
		if (owner.question != null) {
			DataPoint option = (DataPoint) owner.question.options.get(position);
			holder.nameText.setText(option.label);
			// Status 1 marks the chosen option, drawn white on sky blue, and any other value draws
			// black on dark gray. Both branches set both colours so a recycled row never keeps the
			// previous option's look.
			if (option.status == 1) {
				holder.nameText.setTextColor(owner.getActivity().getResources().getColor(
						R.color.font_white));
				holder.optionLayout.setBackgroundResource(R.color.common_bg_skyblue);
			} else {
				holder.nameText.setTextColor(owner.getActivity().getResources().getColor(
						R.color.font_black));
				holder.optionLayout.setBackgroundResource(R.color.common_bg_darkgray);
			}
		}
		return convertView;
	}

}
