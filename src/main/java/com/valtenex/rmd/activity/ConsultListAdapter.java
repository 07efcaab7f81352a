/*
 * Binds the activity's consult list to list rows, reusing inflated rows through a holder stored as
 * the view tag. Each row shows the consult text, its creation time reformatted to minutes, and an
 * answer-status badge. Answered consults that are still unread get a distinct background. setItems
 * swaps the backing list and redraws.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.ConsultAnswer;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;

class ConsultListAdapter extends BaseAdapter {

	final ConsultListActivity activity;

	/**
	 * Raw list of ConsultAnswer entries; it may be null, which getCount treats as empty.
	 */
	private ArrayList	items			= null;
	private LayoutInflater	inflater	= null;

	public ConsultListAdapter(ConsultListActivity consultListActivity, Context context, ArrayList items) {
		super();
		activity = consultListActivity;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Callers must pass a position below getCount.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsultListViewHolder holder = null;

		// A new row inflates the layout and caches its views in a holder set as the tag; a
		// recycled row reads the holder back instead of searching the layout again.
		if (convertView == null) {
			holder = new ConsultListViewHolder(this);
			convertView = inflater.inflate(R.layout.item_consultlist, null);
			holder.layoutInfo = (View) convertView.findViewById(R.id.layout_info);
			holder.contentText = (TextView) convertView.findViewById(R.id.txt_content);
			holder.answerStatusText = (TextView) convertView.findViewById(R.id.txt_answer_status);
			holder.createTimeText = (TextView) convertView.findViewById(R.id.txt_create_time);

			convertView.setTag(holder);
		} else {
			holder = (ConsultListViewHolder) convertView.getTag();
		}

		ConsultAnswer answer = (ConsultAnswer) items.get(position);
		holder.contentText.setText(answer.content);
		// createDate is parsed and then written back out as yyyy-MM-dd HH:mm.
		holder.createTimeText.setText(DateFormatUtils.formatDate(
				DateFormatUtils.parseDate(answer.createDate), "yyyy-MM-dd HH:mm"));

		// answerStatus 1 means answered, and then the background depends on userReadStatus, with 0
		// giving the new-item look; any other status gets the outdated background and the gray
		// badge. Every branch sets both backgrounds and the badge, because a recycled row keeps
		// the previous row's styling.
		if (answer.answerStatus == 1) {
			if (answer.userReadStatus == 0) {
				holder.layoutInfo.setBackgroundResource(R.drawable.bg_listitem_new);
			} else {
				holder.layoutInfo.setBackgroundResource(R.drawable.bg_listitem_outdate);
			}
			holder.answerStatusText.setBackgroundResource(R.drawable.btn_blue_long);
			holder.answerStatusText.setText(R.string.consultlist_consult_answer_status_yes);
		} else {
			holder.layoutInfo.setBackgroundResource(R.drawable.bg_listitem_outdate);
			holder.answerStatusText.setBackgroundResource(R.drawable.btn_blue_long_gray);
			holder.answerStatusText.setText(R.string.consultlist_consult_answer_status_no);
		}

		return convertView;
	}
}
