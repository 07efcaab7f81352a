/*
 * Lists the options of one question, chosen by the position field, with a 1-based number and a
 * label on each row. Selected options (status 1) get a white number on the selected circle; others
 * get black on the plain circle. Call setPosition, then refresh, to show another question.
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

class AssLnOptionAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	final AssLnActivity activity;
	/**
	 * This is the index into activity.questions of the question being listed, separate from the
	 * row position parameters below.
	 */
	public int position = 0;

	public AssLnOptionAdapter(AssLnActivity activity, Context context) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public void setPosition(int pos) {
		position = pos;
	}

	@Override
	public int getCount() {
		Question item = activity.questions.get(position);
		
		int needShow = 0;
		// The count is the option count minus nine, so 12 options give 3 rows and a null option
		// list gives none.
		if(item.options!=null)
			needShow = item.options.size()-9;
		
		return needShow;
	}

	@Override
	public Object getItem(int position) {
		// this.position picks the question, and the parameter picks the option within it.
		return activity.questions.get(this.position).options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		AssLnOptionViewHolder holder = null;

		if (null == v) {
			holder = new AssLnOptionViewHolder(this);
			v = inflater.inflate(R.layout.item_asslnselect_option, null);
			holder.index = (TextView) v.findViewById(R.id.txt_index);
			holder.name = (TextView) v.findViewById(R.id.txt_name);

			v.setTag(holder);
		} else {
			holder = (AssLnOptionViewHolder) v.getTag();
		}

		DataPoint item = activity.questions.get(this.position).options
				.get(position);

		// Row numbers start at 1, so row 0 is shown as 1.
		holder.index.setText(String.valueOf(position + 1));
		holder.name.setText(item.label);

		if (item.status == 1) {
			holder.index
					.setTextColor(activity.getResources().getColor(R.color.font_white));
			holder.index.setBackgroundResource(R.drawable.btn_circle_s);
		} else {
			holder.index
					.setTextColor(activity.getResources().getColor(R.color.font_black));
			holder.index.setBackgroundResource(R.drawable.btn_circle);
		}

		return v;
	}
}
