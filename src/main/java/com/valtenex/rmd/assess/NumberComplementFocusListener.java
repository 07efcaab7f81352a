/*
 * Applies the floor of one number answer on NumberComplementFragment whenever its field gains or
 * loses focus. The floor is the total field of the question's first option, and ratio stores the
 * value. This catches input left by moving away without pressing Done, which
 * ComplementEditorListener would miss.
 */
package com.valtenex.rmd.assess;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.util.AppUtils;

class NumberComplementFocusListener implements View.OnFocusChangeListener {

    NumberComplementFocusListener(NumberComplementFragment owner, EditText inputText, Question questionInfo) {
        this.owner = owner;
        this.inputText = inputText;
        this.question = questionInfo;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only hiding the cursor depends on focus being lost; the floor check below runs on gain
        // and on loss alike.
        if (!hasFocus) {
            inputText.setCursorVisible(false);
        }

        String temp = inputText.getText().toString().trim();
        if (question != null && question.options != null && question.options.size() > 0) {
            DataPoint point = question.options.get(0);

            // values below the minimum are raised to it
            if (!TextUtils.isEmpty(temp) && AppUtils.isInteger(temp) || AppUtils.isDecimal(temp)) {
                double total = Double.valueOf(temp);

                // setText fires NumberComplementTextWatcher first, then the assignment below sets ratio
                // to the minimum. Example: 3 against a minimum of 5 becomes 5.
                if (total < point.total) {
                    inputText.setText(String.valueOf(point.total));
                    point.ratio = point.total;
                }
            }
        }
    }

    private final EditText inputText;
    private final Question question;
    final NumberComplementFragment owner;
}
