/*
 * Lists the questions in the owning ResultFragment's answers, each row showing a title and the
 * answer that the fragment's report holds for it. No data is copied: every call reads
 * owner.answers and owner.report, so refresh must follow any change to them.
 */
package com.valtenex.rmd.assess;

import android.annotation.SuppressLint;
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
import com.valtenex.rmd.model.QuestionAnswer;

/**
 * 评估报告问题答案列表适配器
 */
class AnswerListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	final ResultFragment owner;
	
	/** 构造方法 */
	public AnswerListAdapter(ResultFragment fragment, Context context) {
		owner = fragment;
		inflater = LayoutInflater.from(context);
	}

	/** 刷新 */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return owner.answers != null ? owner.answers.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return owner.answers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnswerViewHolder holder ;
		if (convertView == null) {
			holder = new AnswerViewHolder(this);
			convertView = inflater.inflate(R.layout.item_assresult_answer,null);
			holder.questionView = (TextView) convertView.findViewById(R.id.txt_question);
			holder.answerView = (TextView) convertView.findViewById(R.id.txt_answer);
			holder.lineView = (ImageView) convertView.findViewById(R.id.img_line);
			convertView.setTag(holder);
		} else {
			holder = (AnswerViewHolder) convertView.getTag();
		}

		if (owner.answers != null) {
			Question model = (Question) owner.answers.get(position);
			//显示问题
			holder.questionView.setText(model.title);
			// Cleared first because a recycled row keeps the previous row's answer, and questions
			// with no matching answer or of other types stay blank.
			holder.answerView.setText("");
			// Only the last row hides its divider; INVISIBLE keeps its space.
			if (position == owner.answers.size() - 1) {
				holder.lineView.setVisibility(View.INVISIBLE);
			} else {
				holder.lineView.setVisibility(View.VISIBLE);
			}
			if (owner.report != null) {
				// Answers are matched by question id; for type 5 the first match ends the scan,
				// while for type 4 a later match overwrites the text.
				for (QuestionAnswer question : owner.report.answerList) {
					if (question.questionId == model.id) {
						// 5: 数字输入题
						if (model.type == 5) {
							DataPoint option = model.options.get(0);
							// The number is followed by the first option's label, e.g. answer "72"
							// with label "kg" shows "72 kg".
							holder.answerView.setText(question.answer + " " + option.label);
							break;
						} else {
							// 4: 横向单选题
							if (model.type == 4) {
								// Stays "-" unless an option id, written as text, equals the
								// answer: option id 3 matches answer "3" and shows that option's
								// label.
								holder.answerView.setText("-");
								for (DataPoint optionItem : model.options) {
									if (String.valueOf(optionItem.id).equals(question.answer)) {
										holder.answerView.setText(optionItem.label);
										break;
									}
								}
							}
						}
					}
				}
			} else {
				holder.answerView.setText("");
			}
		}
		return convertView;
	}
}
