/*
 * Shows the options of the owning fragment's question in a grid, each numbered with its label, and
 * draws selection from each option's status field. The option list is read from the fragment on
 * every call, so IndexedOptionClickListener changes status and then calls refresh to redraw. Cells
 * recycle their views through IndexedOptionViewHolder, which is kept in the view tag.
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
 * 选项适配器
 */
class IndexedOptionAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	final SelectQuestionGridFragment fragment;
	
	/** 构造方法 */
	public IndexedOptionAdapter(SelectQuestionGridFragment paramSelectQuestionFragment, Context context) {
		fragment = paramSelectQuestionFragment;
		inflater = LayoutInflater.from(context);
	}

	/** 刷新 */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return fragment.question.options != null ? fragment.question.options.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return fragment.question.options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexedOptionViewHolder holder = null;
		if (convertView == null) {
			holder = new IndexedOptionViewHolder(this);
			convertView = inflater.inflate(R.layout.item_assgouthorselect_option, null);
			holder.indexView = (TextView) convertView.findViewById(R.id.txt_index);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
			convertView.setTag(holder);
		} else {
			holder = (IndexedOptionViewHolder) convertView.getTag();
		}
		if (fragment.question != null) {
			DataPoint option = (DataPoint) fragment.question.options.get(position);
			// Numbers are one-based: position 0 shows "1".
			holder.indexView.setText(String.valueOf(position + 1));
			holder.nameView.setText(option.label);
			int color ;
			// Status 1 marks the selected option, drawn as white text on the filled circle; any
			// other value draws black text on the plain circle. Both branches set the colour and
			// the background, so a recycled cell never keeps a previous option's look.
			if (option.status == 1) {
				color = fragment.getResources().getColor(R.color.font_white);
				holder.indexView.setTextColor(color);
				holder.indexView.setBackgroundResource(R.drawable.btn_circle_s);
			} else {
				color = fragment.getResources().getColor(R.color.font_black);
				holder.indexView.setTextColor(color);
				holder.indexView.setBackgroundResource(R.drawable.btn_circle);
			}
		}
		return convertView;
	}
}
