/*
 * Builds one list row per question, showing its number, title and recorded answer. Each row finds
 * the answer with its question's id in the owner fragment's report and formats it by question
 * type: 4 shows the chosen option label, 5 the number plus the first option's label, and 6 the
 * labels of all chosen options. The title turns red when the answer meets that type's rule, and
 * the type 5 thresholds are in applyScoreColor.
 */
package com.valtenex.rmd.assess;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;

import java.util.ArrayList;
import java.util.Iterator;

class AnswerRecordAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private ArrayList items = null;
	private Context context;
	final AnswerRecordFragment owner;

	public AnswerRecordAdapter(AnswerRecordFragment owner, Context context,
			ArrayList items) {
		this.owner = owner;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * 特殊项颜色显示
	 */
	private void applyScoreColor(TextView textView,
			int questionType, double value, int adject) {
		// Ids are compared after subtracting adject, which getView passes as 0 in both calls. Ids
		// 103 and 113 turn red above 500 and 38. Ids 110, 111, 114 and 115 turn red only for
		// values strictly between 0 and 0.7, 0.1, 100 and 3. Every other case is black, so id 114
		// is red at 80 but black at 0 or -1.
		if (questionType == 103 - adject) {
			if (value > 500) {
				textView.setTextColor(context.getResources().getColor(
						R.color.font_red));
			} else {
				textView.setTextColor(context.getResources().getColor(
						R.color.font_black));
			}
		} else if (questionType == 110 - adject) {
			if (value < 0.7 && value > 0) {
				textView.setTextColor(context.getResources().getColor(
						R.color.font_red));
			} else {
				textView.setTextColor(context.getResources().getColor(
						R.color.font_black));
			}
		} else if (questionType == 111 - adject) {
			if (value < 0.1 && value > 0) {
				textView.setTextColor(context.getResources().getColor(
						R.color.font_red));
			} else {
				textView.setTextColor(context.getResources().getColor(
						R.color.font_black));
			}
		} else if (questionType == 113 - adject) {
			if (value > 38) {
				textView.setTextColor(context.getResources().getColor(
						R.color.font_red));
			} else {
				textView.setTextColor(context.getResources().getColor(
						R.color.font_black));
			}
		} else if (questionType == 114 - adject) {
			if (value < 100 && value > 0) {
				textView.setTextColor(context.getResources().getColor(
						R.color.font_red));
			} else {
				textView.setTextColor(context.getResources().getColor(
						R.color.font_black));
			}
		} else if (questionType == 115 - adject) {
			if (value < 3 && value > 0) {
				textView.setTextColor(context.getResources().getColor(
						R.color.font_red));
			} else {
				textView.setTextColor(context.getResources().getColor(
						R.color.font_black));
			}
		} else {
			textView.setTextColor(context.getResources().getColor(
					R.color.font_black));
		}

	}

	@Override
	public int getCount() {
		if (items != null) {
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "SimpleDateFormat", "InflateParams", "ResourceAsColor" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnswerRecordHolder holder = null;
		// A row is inflated only when the ListView has none to recycle. Its two TextViews are
		// cached in the holder tag, so a reused row skips the findViewById lookups.
		if (convertView == null) {
			holder = new AnswerRecordHolder(this);
			convertView = inflater.inflate(R.layout.item_assrecord_answer,
					null);
			holder.questionText = (TextView) convertView
					.findViewById(R.id.txt_question);
			holder.answerText = (TextView) convertView
					.findViewById(R.id.txt_answer);
			convertView.setTag(holder);
		} else {
			holder = (AnswerRecordHolder) convertView.getTag();
		}

		Question question = (Question) items.get(position);
		holder.questionText.setText(new StringBuilder(String.valueOf(
				position + 1)).append(".").append(question.title).toString());
		// Both texts are reset first because a recycled row may still carry another question's
		// colour and answer. A question with no matching answer therefore shows the not-filled
		// text in black.
		holder.questionText.setTextColor(context.getResources().getColor(
				R.color.font_black));
		holder.answerText.setText(context.getResources().getString(
				R.string.ass_sledai_not_filled));

		Iterator it = owner.report.answerList.iterator();
		while (it.hasNext()) {
			QuestionAnswer answer = (QuestionAnswer) it.next();
			if (answer.questionId == question.id) {
				if (question.type == 4) {// 单选

					Iterator itAnswer = question.options.iterator();
					while (itAnswer.hasNext()) {
						DataPoint option = (DataPoint) itAnswer
								.next();
						// Option ids are compared as strings with the stored answer, so answer "3"
						// shows the label of the option with id 3. If no option matches, the
						// not-filled text stays.
						if (String.valueOf(option.id).equals(answer.answer)) {
							holder.answerText.setText(option.label);
							break;
						}
					}
					// Both the stored answer and the question id are expected to parse as
					// integers. An answer of 1 turns the title red, except for question 100.
					if (Integer.valueOf(answer.answer).intValue() == 1
							&& Integer.valueOf(answer.questionId).intValue() != 100 // 不变色
					) {
						// 进行红色显示
						holder.questionText.setTextColor(context
								.getResources().getColor(R.color.font_red));
					} else {
						holder.questionText.setTextColor(context
								.getResources().getColor(R.color.font_black));
					}
				} else if ((question.type == 5)) {// 数值
					// Only the first option is read, and its label is appended after the value as
					// a suffix: answer "12.5" with label X shows "12.5 X".
					DataPoint point = (DataPoint) question.options.get(0);
					// An empty answer, or a value of 0 or below, shows as not filled. A non-empty
					// answer that is not numeric makes Double.valueOf throw.
					if ((TextUtils.isEmpty(answer.answer))
							|| (Double.valueOf(answer.answer).doubleValue() <= 0.0D)) {
						holder.answerText.setText(context.getResources()
								.getString(R.string.ass_sledai_not_filled));
					} else {
						holder.answerText.setText(new StringBuilder(String
								.valueOf(answer.answer)).append(" ")
								.append(point.label).toString());
					}

					int questionid = answer.questionId;
					// Starts at -1, so an empty answer reaches applyScoreColor as a negative
					// value, which every rule there leaves black.
					double value = -1;
					if (!TextUtils.isEmpty(answer.answer)) {
						value = Double.valueOf(answer.answer).doubleValue();
					}

					if (items.size() > 23) {
						applyScoreColor(holder.questionText, questionid,
								value, 0);
					} else {
						applyScoreColor(holder.questionText, questionid,
								value, 0);
					}

					break;
				} else if (question.type == 6) {// 多选
					String[] arrayString = new String[10];

					int k = 0;
					// Splits the comma-separated answer by hand, and each comma moves k to the
					// next slot. "2,13" gives arrayString[0] = "2" and arrayString[1] = "13", and
					// the remaining slots stay null.
					for (int i = 0; i < answer.answer.length(); i++) {
						String choice = String.valueOf(answer.answer.charAt(i));

						if ((choice.equals(","))) {
							k++;
						} else {
							// A slot is set to empty before its first character because
							// String.valueOf on a null slot yields "null", which would prefix the
							// id.
							if (android.text.TextUtils.isEmpty(arrayString[k])) {
								arrayString[k] = "";
							}

							arrayString[k] = new StringBuilder(
									String.valueOf(arrayString[k])).append(
									choice).toString();
						}
					}

					// 显示被选择的结果
					StringBuffer answerBuffer = new StringBuffer();
					Iterator arrayoption = question.options.iterator();
					while (arrayoption.hasNext()) {
						DataPoint option = (DataPoint) arrayoption
								.next();
						for (int j = 0; j < arrayString.length; j++) {
							if (!android.text.TextUtils
									.isEmpty(arrayString[j])
									& (String.valueOf(option.id)
											.equals(String
													.valueOf(arrayString[j])))) {

								answerBuffer.append(new StringBuilder(
										String.valueOf(option.label))
										.append(";  ").toString());
							}
						}
					}

					// 删除最后一个';'号
					int lastSemicolon = answerBuffer.lastIndexOf(";",
							answerBuffer.length());
					// Removes only the final semicolon and keeps its two trailing spaces, so
					// options A and B give "A;  B  ". With no matched option the buffer is empty,
					// lastIndexOf returns -1 and nothing is deleted.
					if (lastSemicolon >= 0) {
						answerBuffer.deleteCharAt(lastSemicolon);
					}
					// 显示被选择的结果
					holder.answerText.setText(String.valueOf(answerBuffer));

					// The colour depends on how many comma fields the answer has. A single field
					// is red unless it parses to 0, so "0" stays black and "4" turns red. Two or
					// more fields are always red.
					String[] strSetList = answer.answer
							.split(",");
					if (strSetList.length == 1) {
						if (Integer.valueOf(strSetList[0]) != 0) {
							holder.questionText.setTextColor(context
									.getResources().getColor(R.color.font_red));
						} else {
							holder.questionText.setTextColor(context
									.getResources().getColor(
											R.color.font_black));
						}
					} else {
						holder.questionText.setTextColor(context
								.getResources().getColor(R.color.font_red));
					}
					break;
				}
			}
		}

		return convertView;
	}

}
