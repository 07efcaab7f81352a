/*
 * Lists the Question objects given at construction for the HAQ report and shows under each one the
 * matching answer's option label from the activity's report.answerList. Rows are recycled through
 * a HaqAnswerHolder kept as the view tag. Every row except the last shows a divider image.
 */
package com.valtenex.rmd.activity;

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

import java.util.ArrayList;

/**
 * <p>
 * 问题列表适配器
 * </p>
 */
class HaqAnswerAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    final EvaHaqReportActivity activity;
    /**
     * The caller's list, held by reference. Null counts as zero rows in getCount.
     */
    private ArrayList items;

    public HaqAnswerAdapter(EvaHaqReportActivity activity,
                            Context ctx, ArrayList items) {
        inflater = LayoutInflater.from(ctx);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @SuppressLint({"SimpleDateFormat", "InflateParams"})
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        HaqAnswerHolder holder;
        // 如果缓存convertView为空，则需要创建View
        if (convertView == null) {
            holder = new HaqAnswerHolder(this);
            convertView = inflater.inflate(R.layout.item_assresult_answer, null);
            holder.questionView = (TextView) convertView.findViewById(R.id.txt_question);
            holder.answerView = (TextView) convertView.findViewById(R.id.txt_answer);
            holder.lineView = (ImageView) convertView.findViewById(R.id.img_line);
            convertView.setTag(holder);
        } else {
            holder = (HaqAnswerHolder) convertView.getTag();
        }

        Question question = (Question) items.get(pos);

        holder.questionView.setText(question.title);
        // Reset to empty so a recycled row does not keep an old answer. It stays empty when no
        // answer refers to this question.
        holder.answerView.setText("");

        // For example, with 3 questions only position 2 hides its line. Setting visibility in both
        // branches restores the line on recycled rows.
        if (pos == items.size() - 1) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // Every answer with this questionId is checked. Each match shows "-" until an option whose
        // id as a string equals the answer, such as id 4 and "4", supplies the label. The last
        // match decides the text.
        for (QuestionAnswer a : activity.report.answerList) {
            if (a.questionId == question.id) {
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
