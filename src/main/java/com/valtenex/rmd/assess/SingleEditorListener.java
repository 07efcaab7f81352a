/*
 * Raises a NumberFragment answer to its floor when the keyboard's Done action fires. It reads the
 * first option of owner.question, where total is the floor and ratio the stored value, and
 * complements SingleTextWatcher, which caps the same field at count on every edit.
 */
package com.valtenex.rmd.assess;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.util.AppUtils;

class SingleEditorListener implements TextView.OnEditorActionListener {

    SingleEditorListener(NumberFragment owner, EditText inputText) {
        this.owner = owner;
        this.inputText = inputText;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            inputText.setCursorVisible(false);

            String temp = inputText.getText().toString().trim();
            if (owner.question != null && owner.question.options != null && owner.question.options.size() > 0) {
                DataPoint point = owner.question.options.get(0);

                // values below the minimum are raised to it
                if (!TextUtils.isEmpty(temp) && AppUtils.isInteger(temp) || AppUtils.isDecimal(temp)) {
                    double total = Double.valueOf(temp);

                    // setText first runs SingleTextWatcher, then this assignment sets ratio to the
                    // floor. Example: 4 against a floor of 10 becomes 10.
                    if (total < point.total) {
                        inputText.setText(String.valueOf(point.total));
                        point.ratio = point.total;
                    }
                }

            }
        }
        // Returning false leaves the action unconsumed, so the default Done handling still runs.
        return false;
    }

    private final EditText inputText;
    final NumberFragment owner;
}
