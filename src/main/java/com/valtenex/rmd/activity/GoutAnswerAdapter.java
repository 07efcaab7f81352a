/*
 * Shows each question from the gout report activity's questions list together with its answer from
 * report.answerList, reading both lists from the activity on every call. Rows are recycled through
 * a GoutAnswerHolder. refresh only notifies the list so that it rebinds to the current data.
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
import com.valtenex.rmd.model.QuestionAnswer;

/**
 * <p>
 * 问题列表适配器
 * </p>
 */
class GoutAnswerAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    final EvaGoutReportActivity activity;

    public GoutAnswerAdapter(EvaGoutReportActivity activity, Context ctx) {
        inflater = LayoutInflater.from(ctx);
        this.activity = activity;
    }

    public void refresh(){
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
        GoutAnswerHolder holder;
        // 如果缓存convertView为空，则需要创建View
        if (convertView == null) {
            holder = new GoutAnswerHolder(this);
            convertView = inflater.inflate(R.layout.item_assresult_answer, null);
            holder.questionView = (TextView) convertView.findViewById(R.id.txt_question);
            holder.answerView = (TextView) convertView.findViewById(R.id.txt_answer);
            holder.lineView = (ImageView) convertView.findViewById(R.id.img_line);
            convertView.setTag(holder);
        } else {
            holder = (GoutAnswerHolder) convertView.getTag();
        }
        Question question = (Question) activity.questions.get(pos);
        holder.questionView.setText(question.title);
        // The default "-" stays when no answer matches or when the question type is neither 5 nor
        // 4.
        holder.answerView.setText("-");
        if (pos == activity.questions.size() - 1) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        for (QuestionAnswer a : activity.report.answerList) {
            if (a.questionId != question.id) {
                continue;
            }
            // Type 5 shows the stored answer followed by the first option's label. For example,
            // answer "12" with label "kg" gives "12 kg". This needs at least one option, and the
            // break keeps only the first matching answer.
            if (question.type == 5) {
                DataPoint numberOption =  question.options.get(0);
                holder.answerView.setText(a.answer + " " +  numberOption.label);
                break;
            }
            else if (question.type == 4) {
                holder.answerView.setText("-");
                for (DataPoint op : question.options) {
                    if (String.valueOf(op.id).equals(a.answer)) {
                        holder.answerView.setText(op.label);
                        break;
                    }
                }
            }
        }
        return convertView;
    }
}
