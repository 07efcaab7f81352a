/*
 * Shows the activity's recordList of Question objects as question and answer rows. Each inflated
 * row keeps an AnswerViewHolder as its tag. Every row shows the question title. The answer depends
 * on the question type: type 3 shows the first option's ratio rounded to a whole number, type 4
 * shows a dash, and any other type stays blank.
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
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

class EvaAsdasAnswerAdapter extends BaseAdapter{

	final EvaAsdasReportActivity activity;
	
	private LayoutInflater inflater = null;
	
	public EvaAsdasAnswerAdapter(EvaAsdasReportActivity activity, Context context) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// recordList is read from the activity on every call, so the adapter always reflects the
		// activity's current list.
		return (activity.recordList != null) ? activity.recordList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return activity.recordList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		AnswerViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new AnswerViewHolder(
					EvaAsdasAnswerAdapter.this);
			
			convertView = inflater.inflate(
					R.layout.item_assresult_answer, null);
			
			viewHolder.questionView = (TextView) convertView
					.findViewById(R.id.txt_question);
			viewHolder.answerView = (TextView) convertView
					.findViewById(R.id.txt_answer);
			viewHolder.lineView = (ImageView) convertView
					.findViewById(R.id.img_line);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AnswerViewHolder) convertView.getTag();
		}
		
		Question item = (Question) activity.recordList.get(position);
		
		viewHolder.questionView.setText(item.title);
		// The answer is cleared first, so a recycled row never keeps an old answer when the type
		// is neither 3 nor 4.
		viewHolder.answerView.setText("");
		
		// Only the last row hides its divider. INVISIBLE keeps the divider's space in the layout.
		if (position == activity.recordList.size() - 1) {
			viewHolder.lineView.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.lineView.setVisibility(View.VISIBLE);
		}
		
		if (item.type == 3) {
			// Only the first option is read, and it must be a DataPoint.
			DataPoint dp = (DataPoint) item.options.get(0);
			// For question id 84, a fixed suffix is appended after the rounded number.
			if (item.id == 84) {
				// %.0f rounds half up, so a ratio of 12.6 shows as 13 and 12.4 shows as 12.
				String temp = String.format("%.0f", dp.ratio);
				viewHolder.answerView.setText(new StringBuilder(temp).append("\u5206\u949f").toString());
			} else {
				viewHolder.answerView.setText(String.format("%.0f", dp.ratio));
			}
		} else if (item.type == 4) {
			viewHolder.answerView.setText("-");
		}
		
		return convertView;
	}

}
