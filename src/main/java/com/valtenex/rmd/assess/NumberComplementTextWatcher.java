/*
 * Keeps one number field of NumberComplementFragment within its maximum on every edit and writes
 * the accepted value into the question's first option. count in that option is the ceiling and
 * ratio receives the number, while the focus and Done listeners handle the floor total. Because it
 * runs on every setText, including the ones made by fillQuestion and the floor listeners, ratio
 * always ends up matching what the field shows.
 */
package com.valtenex.rmd.assess;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.util.AppUtils;

class NumberComplementTextWatcher implements TextWatcher {

    NumberComplementTextWatcher(NumberComplementFragment owner, EditText inputText, Question questionInfo) {
        this.owner = owner;
        this.inputText = inputText;
        this.question = questionInfo;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String temp = inputText.getText().toString().trim();

        if (question != null && question.options != null && question.options.size() > 0) {
            DataPoint point = question.options.get(0);

            // The text is parsed when it is nonempty and passes isInteger, or when it passes
            // isDecimal on its own.
            if (!TextUtils.isEmpty(temp) && AppUtils.isInteger(temp) || AppUtils.isDecimal(temp)) {

                // values above the maximum are capped to it
                double current = Double.valueOf(temp);
                if (current > point.count) {
                    // setText re-enters this method; the capped text equals count, so the inner
                    // call takes the else branch and the recursion ends. Example: count 60 and
                    // input 75 give the maximum in the field and ratio 60.
                    inputText.setText(String.valueOf(point.count));
                    point.ratio = point.count;
                } else {
                    point.ratio = Double.valueOf(current);
                }
            } else {
                // Empty or unparsable text stores 0, so fillQuestion later shows the fallback text
                // instead.
                point.ratio = Double.valueOf(0);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private final EditText inputText;
    private final Question question;
    final NumberComplementFragment owner;
}
