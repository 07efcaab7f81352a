/*
 * Toggles the first option of a question, which is shown as a check image rather than a coloured
 * block. Selecting it shows the image, greys both block views, and clears every option with a
 * different id, so the first option becomes the only choice. Deselecting just hides the image. The
 * clicked view's tag gives the question's index in activity.questions.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

/**
 * 第一个选项(勾选图片)点击监听器
 */
class OptionImageClickListener implements View.OnClickListener {
    final AssGoutTwoActivity activity;
    private final ImageView checkImage;
    private final View firstBackground;
    private final TextView firstLabel;
    private final View secondBackground;
    private final TextView secondLabel;

    OptionImageClickListener(AssGoutTwoActivity assGoutTwoActivity, ImageView checkImage, View firstBackground, TextView firstLabel, View secondBackground, TextView secondLabel) {
        this.activity = assGoutTwoActivity;
        this.checkImage = checkImage;
        this.firstBackground = firstBackground;
        this.firstLabel = firstLabel;
        this.secondBackground = secondBackground;
        this.secondLabel = secondLabel;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        Question question = activity.questions.get(index);
        // The first option is the one toggled here; an empty options list throws
        // IndexOutOfBoundsException.
        DataPoint point = question.options.get(0);
        if (point.status == 1) {
            point.status=(0);
            checkImage.setVisibility(View.INVISIBLE);
        } else {
            point.status=(1);
            checkImage.setVisibility(View.VISIBLE);
            firstBackground.setBackgroundResource(R.color.common_bg_darkgray);
            firstLabel.setTextColor(activity.getResources().getColor(R.color.font_black));
            secondBackground.setBackgroundResource(R.color.common_bg_darkgray);
            secondLabel.setTextColor(activity.getResources().getColor(R.color.font_black));
            for (int i = 0; i < question.options.size(); i++) {
                DataPoint p = question.options.get(i);
                if (point.id != p.id) {
                    p.status=(0);
                }
            }
        }
    }
}
