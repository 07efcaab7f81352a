/*
 * Applies the lower bound of one number answer on NumberComplementFragment when the keyboard's
 * Done action fires. The question's first option holds the bounds and the stored value: its total
 * field is the floor and its ratio field holds the answer. NumberComplementTextWatcher on the same
 * field caps values at count on every edit, and NumberComplementFocusListener repeats this floor
 * check on focus changes, so the three together clamp the entered value.
 */
package com.valtenex.rmd.assess;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.util.AppUtils;

class ComplementEditorListener implements TextView.OnEditorActionListener {

    ComplementEditorListener(NumberComplementFragment owner, EditText inputText, Question questionInfo) {
        this.owner = owner;
        this.inputText = inputText;
        this.question = questionInfo;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is handled. Because the floor is checked here and on focus changes
        // rather than on every edit, partial input such as "1" on the way to "12" is not raised
        // while typing.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            inputText.setCursorVisible(false);

            String temp = inputText.getText().toString().trim();
            if (question != null && question.options != null && question.options.size() > 0) {
                DataPoint point = question.options.get(0);

                // values below the minimum are raised to it
                if (!TextUtils.isEmpty(temp) && AppUtils.isInteger(temp) || AppUtils.isDecimal(temp)) {
                    double total = Double.valueOf(temp);

                    // setText fires NumberComplementTextWatcher before ratio is set here, so this
                    // assignment is the final value. Example: 0.8 against a minimum of 1 shows 1.
                    if (total < point.total) {
                        inputText.setText(String.valueOf(point.total));
                        point.ratio = point.total;
                    }
                }

            }
        }
        // Returning false leaves the action unconsumed, so the framework's default Done handling
        // still runs.
        return false;
    }

    private final EditText inputText;
    private final Question question;
    final NumberComplementFragment owner;
}
