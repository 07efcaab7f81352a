/*
 * Copies the number typed on the numeric page into the first option's ratio, capping it at that
 * option's count. It acts only while the activity is on step 6, finds the edit field on that page,
 * and reads the question index from the field's tag.
 */
package com.valtenex.rmd.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

/**
 * 数值题目答案变化监听器
 */
class ScoreTextWatcher implements TextWatcher {
    final AssGoutTwoActivity activity;

    ScoreTextWatcher(AssGoutTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // step serves both as the guard and as the page index, so at least seven pages are needed
        // once step is 6.
        if (activity.pages != null && activity.pages.size() > 0 && activity.step == 6) {
            final EditText editText = (EditText) activity.pages.get(activity.step).findViewById(R.id.edit_number);
            int questionIndex = (Integer) editText.getTag();
            String content = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                double num;
                try {
                    // Partial input such as "." or "-" fails to parse and is ignored, so the last
                    // stored ratio is kept.
                    num = Double.valueOf(content);
                } catch (NumberFormatException e) {
                    return;
                }
                Question question = activity.questions.get(questionIndex);
                if (question.options != null && question.options.size() > 0) {
                    DataPoint p = question.options.get(0);
                    // 超过上限时回写为上限值
                    if (num > p.count) {
                        // Writing the capped text back fires this watcher again. On the second
                        // pass num equals count and is simply stored, so there is no loop; with
                        // count 10, typing 12 leaves the count's text in the field and a ratio of
                        // 10.
                        editText.setText(String.valueOf(p.count));
                        p.ratio = p.count;
                    } else {
                        p.ratio = (num);
                    }
                }
            }
        }
    }
}
