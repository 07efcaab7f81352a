/*
 * Caps a NumberFragment answer at its maximum on every edit and stores the accepted number. Both
 * live in the first option of owner.question: count is the ceiling and ratio receives the value.
 * Because it runs on each setText as well, including those from bindQuestion and the floor
 * listeners, ratio stays in step with the shown text.
 */
package com.valtenex.rmd.assess;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.util.AppUtils;

class SingleTextWatcher implements TextWatcher {

    SingleTextWatcher(NumberFragment owner, EditText inputText) {
        this.owner = owner;
        this.inputText = inputText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String temp = inputText.getText().toString().trim();

        if (owner.question != null && owner.question.options != null && owner.question.options.size() > 0) {
            DataPoint point = owner.question.options.get(0);

            // The text is parsed when it is nonempty and passes isInteger, or when it passes
            // isDecimal on its own.
            if (!TextUtils.isEmpty(temp) && AppUtils.isInteger(temp) || AppUtils.isDecimal(temp)) {

                // values above the maximum are capped to it
                double current = Double.valueOf(temp);
                if (current > point.count) {
                    // setText re-enters this method; the capped text equals count, so recursion
                    // stops after one level. Example: count 200 and input 350 show the maximum and
                    // store 200.
                    inputText.setText(String.valueOf(point.count));
                    point.ratio = point.count;
                } else {
                    point.ratio = Double.valueOf(current);
                }
            } else {
                // Empty or unparsable text stores 0, so bindQuestion later shows checkNorm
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
    final NumberFragment owner;
}
