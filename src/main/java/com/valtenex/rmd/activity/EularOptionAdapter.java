/*
 * Lists the options of the question selected by the position field, recycling rows through an
 * EularOptionViewHolder stored in each row's tag. Row colours follow option status, so
 * EularItemClickListener calls refresh after it changes statuses.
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

class EularOptionAdapter extends BaseAdapter {
	public EularOptionAdapter(DiaEularActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	/**
	 * Every adapter method reads the question at this index, so set it before the list is attached
	 * or refreshed.
	 */
	public void setPosition(int position) {
		this.position = position;
	}


	@Override
	public int getCount() {
		Question question = activity.questions.get(position);
		// Null options give zero rows, which keeps getItem and getView from reading them.
		return question.options != null ? question.options.size() : 0;
	}

	@Override
	public Object getItem(int index) {
		Question question = activity.questions.get(position);
		return question.options.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int index, View view, ViewGroup group) {
		EularOptionViewHolder holder;
		if (view == null) {
			holder = new EularOptionViewHolder(this);
			view = inflater.inflate(R.layout.item_diaverselect_option, null);
			holder.nameView = (TextView) view.findViewById(R.id.txt_name);
			holder.layout = view.findViewById(R.id.layout_option_item);
			view.setTag(holder);
		} else {
			holder = (EularOptionViewHolder) view.getTag();
		}
		Question question = activity.questions.get(position);
		DataPoint option = question.options.get(index);
		holder.nameView.setText(option.label);
		// Status 1 is drawn white on sky blue; every other value is drawn black on dark gray.
		if (option.status == 1) {
			holder.nameView.setTextColor(activity.getResources().getColor(R.color.font_white));
			holder.layout.setBackgroundResource(R.color.common_bg_skyblue);
		} else {
			holder.nameView.setTextColor(activity.getResources().getColor(R.color.font_black));
			holder.layout.setBackgroundResource(R.color.common_bg_darkgray);
		}
		return view;
	}

	private final DiaEularActivity activity;
	private LayoutInflater inflater = null;
	public int position = 0;
}
