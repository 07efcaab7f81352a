/*
 * Feeds a list with either the options of one question or a summary of all answers, reading all
 * data from AssGoutTwoActivity. questionType does double duty: the value 10 selects the summary,
 * and any other value is the index of the question in activity.questions whose options are listed.
 * The same value also picks the row layout and how a selection is drawn. Option rows read
 * DataPoint.status, which the click listeners change, so refresh must follow such changes. Summary
 * rows match each question against activity.report.answerList and turn stored answer ids back into
 * labels.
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
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.model.Question;

/**
 * 问题选择题共用适配器
 */
class QuestionAdapter extends BaseAdapter {

    /**
     * The inflater comes from the given context, while resources and data come from the activity.
     */
    public QuestionAdapter(AssGoutTwoActivity assGoutTwoActivity, Context context) {
        this.activity = assGoutTwoActivity;
        inflater = LayoutInflater.from(context);
    }

    private LayoutInflater inflater = null;
    /**
     * Defaults to 0, the options of the first question in block layout; set it before the list is
     * attached, since getCount and getView both depend on it.
     */
    public int questionType = 0;

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Changing the type does not redraw; call refresh afterwards if the list is already showing.
     */
    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    @Override
    public int getCount() {
        int realSize = 0;
        // 类型10为答案汇总列表
        if (questionType == 10) {
            // A null question list gives an empty summary instead of throwing.
            realSize = activity.questions != null ? activity.questions.size() : 0;
        } else {
            // Here questionType is an index into activity.questions, so it must be below the list
            // size.
            Question question = activity.questions.get(questionType);
            // These types drop the last option from the list, so 4 options give 3 rows.
            if (questionType == 2 || questionType == 3 || questionType == 4 || questionType == 5) {
                realSize = question.options != null ? question.options.size() - 1 : 0;
            } else if (questionType == 8) {
                // Type 8 drops the last two options, so 5 options give 3 rows; it needs at least
                // two options for the count to stay non-negative.
                realSize = question.options != null ? question.options.size() - 2 : 0;
            } else {
                realSize = question.options != null ? question.options.size() : 0;
            }
        }
        return realSize;
    }

    @Override
    public Object getItem(int position) {
        if (questionType == 10) {
            return activity.questions.get(position);
        } else {
            return ((Question) activity.questions.get(questionType)).options.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are inflated for the current type only when nothing is recycled. A recycled row
        // keeps the holder fields of the type it was built for, so questionType must not change
        // while old rows are still being reused.
        if (convertView == null) {
            viewHolder = new ViewHolder(this);
            // Types 0, 1 and 7 use a coloured block with a label.
            if (questionType == 0 || questionType == 1 || questionType == 7) {
                convertView = inflater.inflate(R.layout.item_diaverselect_option, null);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
                viewHolder.optionLayout = convertView.findViewById(R.id.layout_option_item);
            } else if (questionType == 3 || questionType == 4) {
                convertView = inflater.inflate(R.layout.item_assgouttwohorselect_option, null);
                viewHolder.indexText = (TextView) convertView.findViewById(R.id.txt_index);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            } else if (questionType == 2 || questionType == 5 || questionType == 8) {
                convertView = inflater.inflate(R.layout.item_assgouttwohorselect_option_img, null);
                viewHolder.picImage = (ImageView) convertView.findViewById(R.id.img_info);
                viewHolder.frameImage = (ImageView) convertView.findViewById(R.id.img_info_frame);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            } else if (questionType == 10) {
                convertView = inflater.inflate(R.layout.item_assrecord_answer, null);
                viewHolder.questionText = (TextView) convertView.findViewById(R.id.txt_question);
                viewHolder.answerText = (TextView) convertView.findViewById(R.id.txt_answer);
                viewHolder.lineImage = (ImageView) convertView.findViewById(R.id.img_line);
            }
            // Only the types handled above are supported; any other type leaves convertView null
            // at this point.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (questionType == 10) {
            final Question question = activity.questions.get(position);
            // The last row hides its divider line and every other row shows it, which is reset on
            // each bind because rows are recycled.
            if (position == (activity.questions.size() - 1)) {
                viewHolder.lineImage.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.lineImage.setVisibility(View.VISIBLE);
            }
            // Titles are numbered from 1, so position 0 shows "1." followed by the title.
            viewHolder.questionText.setText((position + 1) + "." + question.title);
            viewHolder.questionText.setTextColor(activity.context.getResources().getColor(R.color.font_black));
            // The not-filled text stays unless a matching answer below replaces it.
            viewHolder.answerText.setText(activity.context.getResources().getString(R.string.ass_sledai_not_filled));

            // Every answer carrying this question's id is applied in list order, so a later match
            // overwrites an earlier one. Question types other than 4, 5, 6, 9 and 10 keep the
            // not-filled text.
            for (QuestionAnswer questionAnswer : activity.report.answerList) {
                if (questionAnswer.questionId == question.id) {
                    // Numeric answers show the value followed by the first option's label, so
                    // "2.50" becomes "2.50 " plus the label. Empty, zero or negative values show
                    // as not filled, and the text must parse as a number.
                    if (question.type == 5) {
                        DataPoint p = question.options.get(0);
                        if (!TextUtils.isEmpty(questionAnswer.answer) && !(Double.valueOf(questionAnswer.answer) <= 0)) {
                            viewHolder.answerText.setText(questionAnswer.answer + " " + p.label);
                        } else {
                            viewHolder.answerText.setText(activity.context.getResources().getString(R.string.ass_sledai_not_filled));
                        }
                    } else if (question.type == 4) {
                        // For single choice the answer holds one option id, and the label of the
                        // first option with that id is shown. If no option matches, the not-filled
                        // text stays.
                        for (DataPoint p : question.options) {
                            if (String.valueOf(p.id).equals(questionAnswer.answer)) {
                                viewHolder.answerText.setText(p.label);
                                break;
                            }
                        }
                    } else if (question.type == 6
                            || question.type == 9
                            || question.type == 10) {
                        // For multiple choice the answer is a comma-separated id list such as
                        // "3,7". Labels are collected in option order, not answer order, and empty
                        // pieces are skipped.
                        String[] ids = questionAnswer.answer.split(",");
                        StringBuffer stringBuffer = new StringBuffer();
                        for (DataPoint p : question.options) {
                            for (int i = 0; i < ids.length; i++) {
                                if (!TextUtils.isEmpty(ids[i]) && String.valueOf(p.id).equals(String.valueOf(ids[i]))) {
                                    stringBuffer.append(p.label + ";  ");
                                }
                            }
                        }
                        if (stringBuffer.length() > 0) {
                            // Removes only the final ';', so "A;  B;  " becomes "A;  B  ".
                            stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(";", stringBuffer.length()));
                        }
                        viewHolder.answerText.setText(String.valueOf(stringBuffer));
                    }
                }
            }
        } else {
            // In option mode, questionType selects the question and position selects the option
            // within it.
            final Question question = activity.questions.get(questionType);
            final DataPoint point = question.options.get(position);
            if (questionType == 3 || questionType == 4) {
                // The number shown is 1-based, so position 0 shows "1".
                viewHolder.indexText.setText(String.valueOf(position + 1));
            } else if (questionType == 2 || questionType == 5) {
                // The picture's drawable resource id is stored as the id of the option's first
                // sub-item, so items must not be empty.
                final DataPoint selectPoint = point.items.get(0);
                viewHolder.picImage.setImageResource(selectPoint.id);
                // Types 2 and 5 use a square frame, and type 8 below uses a rectangular one.
                viewHolder.frameImage.setImageResource(R.drawable.bg_question_pic_square);
            } else if (questionType == 8) {
                final DataPoint selectPoint = point.items.get(0);
                viewHolder.picImage.setImageResource(selectPoint.id);
                viewHolder.frameImage.setImageResource(R.drawable.bg_question_pic_rectangle);
            }
            // Type 8 rows show only the picture, so the label is hidden.
            if (questionType == 8)
                viewHolder.nameText.setVisibility(View.GONE);
            else
                viewHolder.nameText.setText(point.label);
            // Status 1 means selected, and each layout family shows it its own way: a filled
            // circle, a sky-blue block or a visible frame. Both branches set the same properties,
            // so a recycled row never keeps the previous row's look.
            if (point.status == 1) {
                if ((questionType == 3 || questionType == 4)) {
                    viewHolder.indexText.setTextColor(activity.getResources().getColor(R.color.font_white));
                    viewHolder.indexText.setBackgroundResource(R.drawable.btn_circle_s);
                } else if ((questionType == 0 || questionType == 1 || questionType == 7)) {
                    viewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.font_white));
                    viewHolder.optionLayout.setBackgroundResource(R.color.common_bg_skyblue);
                } else if ((questionType == 2 || questionType == 5 || questionType == 8)) {
                    viewHolder.frameImage.setVisibility(View.VISIBLE);
                }
            } else {
                if ((questionType == 3 || questionType == 4)) {
                    viewHolder.indexText.setTextColor(activity.getResources().getColor(R.color.font_black));
                    viewHolder.indexText.setBackgroundResource(R.drawable.btn_circle);
                } else if ((questionType == 0 || questionType == 1 || questionType == 7)) {
                    viewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.font_black));
                    viewHolder.optionLayout.setBackgroundResource(R.color.common_bg_darkgray);
                } else if ((questionType == 2 || questionType == 5 || questionType == 8)) {
                    viewHolder.frameImage.setVisibility(View.INVISIBLE);
                }
            }
        }
        return convertView;
    }

    final AssGoutTwoActivity activity;

}
