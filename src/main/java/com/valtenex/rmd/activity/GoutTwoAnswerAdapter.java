/*
 * Renders each question in the second gout report activity's questions list as a numbered row with
 * its recorded answer from report.answerList, or a "not filled" string when there is no usable
 * answer. The answer's format depends on the question type: a number with a unit label, one option
 * label, or several option labels joined by semicolons. Rows are recycled through a
 * GoutTwoAnswerHolder, and refresh notifies the list so that it rebinds.
 */
package com.valtenex.rmd.activity;

import android.content.Context;
import android.text.TextUtils;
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
 * <p>
 * 问题列表适配器
 * </p>
 */
class GoutTwoAnswerAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    final EvaGoutTwoReportActivity activity;

    public GoutTwoAnswerAdapter(EvaGoutTwoReportActivity activity, Context ctx) {
        inflater = LayoutInflater.from(ctx);
        this.activity = activity;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return activity.questions != null ? activity.questions.size() : 0;
    }

    @Override
    public Object getItem(int pos) {
        return activity.questions.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        GoutTwoAnswerHolder holder;
        // 如果缓存convertView为空，则需要创建View
        if (convertView == null) {
            holder = new GoutTwoAnswerHolder(this);
            convertView = inflater.inflate(R.layout.item_assrecord_answer, null);
            holder.questionView = (TextView) convertView.findViewById(R.id.txt_question);
            holder.answerView = (TextView) convertView.findViewById(R.id.txt_answer);
            holder.lineView = (ImageView) convertView.findViewById(R.id.img_line);
            convertView.setTag(holder);
        } else {
            holder = (GoutTwoAnswerHolder) convertView.getTag();
        }
        Question question = (Question) activity.questions.get(pos);
        if (pos == activity.questions.size() - 1) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // Numbering starts at 1 from the position, so position 0 with title "Pain" shows "1.Pain".
        holder.questionView.setText((pos + 1) +"."+question.title);
        holder.questionView.setTextColor(activity.context.getResources().getColor(R.color.font_black));
        // The not-filled text is the default. It stays when no answer matches or when the type has
        // no branch below.
        holder.answerView.setText(activity.context.getResources().getString(R.string.ass_sledai_not_filled));
        for (QuestionAnswer a : activity.report.answerList) {
            if (a.questionId != question.id) {
                continue;
            }
            if (question.type == 5) {
                DataPoint numberOption = question.options.get(0);
                // A numeric answer shows only when it is non-empty and greater than zero, so "0"
                // or "-1.5" falls back to not filled. Double.valueOf throws on text that is not a
                // number.
                if (!TextUtils.isEmpty(a.answer) && !(Double.valueOf(a.answer) <= 0)) {
                    holder.answerView.setText(a.answer + " " + numberOption.label);
                } else {
                    holder.answerView.setText(activity.context.getResources().getString(R.string.ass_sledai_not_filled));
                }
            } else if (question.type == 4) {
                // Type 4 keeps the current text when no option id equals the answer.
                for (DataPoint op : question.options) {
                    if (String.valueOf(op.id).equals(a.answer)) {
                        holder.answerView.setText(op.label);
                        break;
                    }
                }
            } else if (question.type == 6 || question.type == 9 || question.type == 10) {
                // Types 6, 9 and 10 store comma-separated option ids, and empty pieces are
                // skipped. Labels are appended in option-list order, not answer order. For
                // example, options 1 A, 2 B, 3 C with answer "3,1" build "A;  C;  ".
                String[] opl = a.answer.split(",");
                StringBuffer buffer = new StringBuffer();
                for (DataPoint op : question.options) {
                    for (int i = 0; i < opl.length; i++) {
                        if (!TextUtils.isEmpty(opl[i])) {
                            if (String.valueOf(op.id).equals(String.valueOf(opl[i]))) {
                                buffer.append(op.label + ";  ");
                            }
                        }
                    }
                }
                // 去掉末尾的分隔符
                int lastSeparator = buffer.lastIndexOf(";", buffer.length());
                // Only the last ';' is removed and its trailing spaces stay, so "A;  C;  " becomes
                // "A;  C  ". With no matches the buffer is empty and the row shows blank.
                if (lastSeparator >= 0) {
                    buffer.deleteCharAt(lastSeparator);
                }
                holder.answerView.setText(buffer+"");
            }

        }

        return convertView;
    }


}
