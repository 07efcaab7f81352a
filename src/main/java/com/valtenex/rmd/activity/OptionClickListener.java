/*
 * Toggles the second-to-last option of a question on AssGoutTwoActivity and repaints the two
 * blocks passed in. Selecting it clears every option with a different id and asks the shared
 * QuestionAdapter to redraw, so list rows show the cleared statuses. Deselecting only greys its
 * own block and does not refresh the list.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

/**
 * 选项题倒数第二个选项监听器
 */
class OptionClickListener implements View.OnClickListener {
    final AssGoutTwoActivity activity;
    private final View firstBackground;
    private final TextView firstLabel;
    private final View secondBackground;
    private final TextView secondLabel;
    private final QuestionAdapter adapter;

    OptionClickListener(AssGoutTwoActivity assGoutTwoActivity, View firstBackground, TextView firstLabel, View secondBackground, TextView secondLabel, QuestionAdapter adapter) {
        this.activity = assGoutTwoActivity;
        this.firstBackground = firstBackground;
        this.firstLabel = firstLabel;
        this.secondBackground = secondBackground;
        this.secondLabel = secondLabel;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        Question question = (Question) activity.questions.get(index);
        // Requires at least two options; for [A, B, C] this is B, at index size - 2 = 1.
        DataPoint point = question.options.get(question.options.size() - 2);
        // Any status other than 1 counts as unselected and becomes 1.
        if (point.status != 1) {
            point.status=(1);
            firstBackground.setBackgroundResource(R.color.common_bg_skyblue);
            firstLabel.setTextColor(activity.getResources().getColor(R.color.font_white));
            secondBackground.setBackgroundResource(R.color.common_bg_darkgray);
            secondLabel.setTextColor(activity.getResources().getColor(R.color.font_black));
            for (int i = 0; i < question.options.size(); i++) {
                DataPoint p = question.options.get(i);
                if (point.id != p.id) {
                    p.status=(0);
                }
            }
            // The redraw is needed because the options cleared above may be rows drawn by
            // QuestionAdapter, whose getView reads status.
            adapter.refresh();
        } else {
            point.status=(0);
            firstBackground.setBackgroundResource(R.color.common_bg_darkgray);
            firstLabel.setTextColor(activity.getResources().getColor(R.color.font_black));
        }
    }
}
