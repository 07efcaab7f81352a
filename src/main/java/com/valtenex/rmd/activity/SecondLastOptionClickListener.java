/*
 * Toggles the second-to-last option of a question and repaints the views passed in. Unlike
 * OptionClickListener, it also hides the check image on selection and does not refresh the list.
 * Selecting clears every option with a different id, which leaves this as the only selected
 * answer. Deselecting only greys its own block.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

/**
 * 选项题倒数第二个选项监听器
 */
class SecondLastOptionClickListener implements View.OnClickListener {
    final AssGoutTwoActivity activity;
    private final View firstBackground;
    private final TextView firstLabel;
    private final View secondBackground;
    private final TextView secondLabel;
    private final ImageView checkImage;

    SecondLastOptionClickListener(AssGoutTwoActivity assGoutTwoActivity, View firstBackground, TextView firstLabel, View secondBackground, TextView secondLabel, ImageView checkImage) {
        this.activity = assGoutTwoActivity;
        this.firstBackground = firstBackground;
        this.firstLabel = firstLabel;
        this.secondBackground = secondBackground;
        this.secondLabel = secondLabel;
        this.checkImage = checkImage;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        Question question = activity.questions.get(index);
        // Needs at least two options; for [A, B, C, D] this picks C, at index 2.
        DataPoint point = question.options.get(question.options.size() - 2);
        // Only status 1 counts as selected; any other value is treated as unselected and becomes
        // 1.
        if (point.status == 1) {
            point.status=(0);
            firstBackground.setBackgroundResource(R.color.common_bg_darkgray);
            firstLabel.setTextColor(activity.getResources().getColor(R.color.font_black));
        } else {
            point.status=(1);
            firstBackground.setBackgroundResource(R.color.common_bg_skyblue);
            firstLabel.setTextColor(activity.getResources().getColor(R.color.font_white));
            secondBackground.setBackgroundResource(R.color.common_bg_darkgray);
            secondLabel.setTextColor(activity.getResources().getColor(R.color.font_black));
            // The check image is hidden because the loop below clears the first option that it
            // marks.
            checkImage.setVisibility(View.INVISIBLE);
            for (int i = 0; i < question.options.size(); i++) {
                DataPoint p = question.options.get(i);
                if (point.id != p.id) {
                    p.status=(0);
                }
            }
        }
    }
}
