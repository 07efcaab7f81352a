/*
 * Caps a typed number at a maximum on every edit of a WriteNumberFragment field and stores the
 * result. The bound and the stored value both live in the first option of owner.questionInfo:
 * count is the ceiling and ratio receives the accepted number. MinValueEditorActionListener
 * handles the floor separately when Done is pressed.
 */
package com.valtenex.rmd.assess;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.util.AppUtils;

class MaxValueTextWatcher implements TextWatcher {

    private final EditText inputText;

    MaxValueTextWatcher(WriteNumberFragment owner, EditText inputText) {
        this.owner = owner;
        this.inputText = inputText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String temp = inputText.getText().toString().trim();

        if (owner.questionInfo != null && owner.questionInfo.options != null && owner.questionInfo.options.size() > 0) {
            DataPoint point = owner.questionInfo.options.get(0);

            // Parsing happens when the text is nonempty and passes isInteger, or when it passes
            // isDecimal on its own.
            if (!TextUtils.isEmpty(temp) && AppUtils.isInteger(temp) || AppUtils.isDecimal(temp)) {

                // values above the maximum are capped to it
                double current = Double.valueOf(temp);
                if (current > point.count) {
                    // setText re-enters this method with the capped text, which no longer exceeds
                    // count, so the recursion stops after one level. Example: with count 100,
                    // typing 250 leaves the maximum in the field and ratio at 100.
                    inputText.setText(String.valueOf(point.count));
                    point.ratio = point.count;
                } else {
                    point.ratio = Double.valueOf(current);
                }
            } else {
                // Empty or unparsable text stores 0, which the screens treat as no answer.
                point.ratio = Double.valueOf(0);
            }
        }

    }

    final WriteNumberFragment owner;
}
