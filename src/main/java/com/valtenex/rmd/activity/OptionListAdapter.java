/*
 * Lists the options of one question in activity.questionList, found at selectedIndex + 5, so
 * selectedIndex 2 reads entry 7. Each row shows its 1-based number and the option label. Rows
 * whose option has status 1 get the white text and selected circle, and all others get black text
 * and the plain circle. Rows are recycled through an OptionViewHolder kept in the row's tag. After
 * changing the selection, call setSelectedIndex and then refresh to redraw.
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

class OptionListAdapter extends BaseAdapter {
	final AssDas28HaqActivity activity;
	private LayoutInflater inflater = null;
	/**
	 * Counted from the question at list index 5, not from the start of the list.
	 */
	public int selectedIndex = 0;

	public OptionListAdapter(AssDas28HaqActivity assDas28HaqActivity,
			Context paramContext) {
		this.activity = assDas28HaqActivity;
		this.inflater = LayoutInflater.from(paramContext);
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	/**
	 * Stores the index only; the list redraws on the next refresh.
	 */
	public void setSelectedIndex(int paramInt) {
		this.selectedIndex = paramInt;
	}

	// The option questions start after the first five entries of the question list
	public int getCount() {
		Question localQuestion = (Question) activity.questionList
				.get(this.selectedIndex + 5);
		int i = 0;
		// A question with null options yields zero rows, so getItem and getView are not asked for
		// its rows.
		if (localQuestion.options != null)
			i = localQuestion.options.size();
		return i;
	}

	public Object getItem(int paramInt) {
		return ((Question) activity.questionList
				.get(this.selectedIndex + 5)).options.get(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		OptionViewHolder localOptionViewHolder;
		// A new row is inflated and its two text views looked up once; recycled rows reuse the
		// holder from their tag.
		if (paramView == null) {
			localOptionViewHolder= new OptionViewHolder(this);
			paramView = this.inflater.inflate(
					R.layout.item_asshaqselect_option, null);
			localOptionViewHolder.indexText = ((TextView) paramView.findViewById(R.id.txt_index));
			localOptionViewHolder.nameText = ((TextView) paramView.findViewById(R.id.txt_name));
			paramView.setTag(localOptionViewHolder);
		} else {
			localOptionViewHolder = (OptionViewHolder) paramView
					.getTag();
		}
		DataPoint localDataPoint = (DataPoint) ((Question) activity.questionList
				.get(this.selectedIndex + 5)).options.get(paramInt);
		// Positions are 0-based, so row 0 shows "1".
		localOptionViewHolder.indexText.setText(String.valueOf(paramInt + 1));
		localOptionViewHolder.nameText.setText(localDataPoint.label);
		// The colour and background are set in both branches so a recycled row never keeps the
		// previous option's highlight.
		if (localDataPoint.status == 1) {
			localOptionViewHolder.indexText.setTextColor(this.activity
					.getResources().getColor(R.color.font_white));
			localOptionViewHolder.indexText
					.setBackgroundResource(R.drawable.btn_circle_s);
		} else {
			localOptionViewHolder.indexText.setTextColor(this.activity
					.getResources().getColor(R.color.font_black));
			localOptionViewHolder.indexText
					.setBackgroundResource(R.drawable.btn_circle);
		}
		return paramView;
	}
}
