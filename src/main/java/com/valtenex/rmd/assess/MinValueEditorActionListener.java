/*
 * Raises a WriteNumberFragment number answer to its minimum when the keyboard's Done action fires.
 * It reads the first option of owner.questionInfo, where total is the floor and ratio the stored
 * value, and works alongside MaxValueTextWatcher, which caps the same field at count on each edit.
 */
package com.valtenex.rmd.assess;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.util.AppUtils;

class MinValueEditorActionListener implements TextView.OnEditorActionListener {

    private final EditText inputText;


    MinValueEditorActionListener(WriteNumberFragment owner, EditText inputText) {
        this.owner = owner;
        this.inputText = inputText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            inputText.setCursorVisible(false);


            String temp = inputText.getText().toString().trim();
            if (owner.questionInfo != null && owner.questionInfo.options != null && owner.questionInfo.options.size() > 0) {
                DataPoint point = owner.questionInfo.options.get(0);

                // values below the minimum are raised to it
                if (!TextUtils.isEmpty(temp) && AppUtils.isInteger(temp) || AppUtils.isDecimal(temp)) {
                    double total = Double.valueOf(temp);

                    // The setText call also runs MaxValueTextWatcher, and the assignment below
                    // then fixes ratio at the floor. Example: 2 against a floor of 5 becomes 5.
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

    final WriteNumberFragment owner;
}
