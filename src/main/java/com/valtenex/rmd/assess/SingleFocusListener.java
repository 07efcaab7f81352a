/*
 * Applies the floor of a NumberFragment answer whenever its field gains or loses focus, covering
 * input left without pressing Done. The floor is total in the first option of owner.question, and
 * ratio stores the raised value.
 */
package com.valtenex.rmd.assess;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.util.AppUtils;

class SingleFocusListener implements View.OnFocusChangeListener {

    SingleFocusListener(NumberFragment owner, EditText inputText) {
        this.owner = owner;
        this.inputText = inputText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only hiding the cursor depends on losing focus; the floor check runs on every focus
        // change.
        if (!hasFocus) {
            inputText.setCursorVisible(false);
        }

        String temp = inputText.getText().toString().trim();
        if (owner.question != null && owner.question.options != null && owner.question.options.size() > 0) {
            DataPoint point = owner.question.options.get(0);

            // values below the minimum are raised to it
            if (!TextUtils.isEmpty(temp) && AppUtils.isInteger(temp) || AppUtils.isDecimal(temp)) {
                double total = Double.valueOf(temp);

                // Example: 3 against a floor of 5 shows 5 and stores ratio 5, after
                // SingleTextWatcher has also run on that setText.
                if (total < point.total) {
                    inputText.setText(String.valueOf(point.total));
                    point.ratio = point.total;
                }
            }
        }
    }

    private final EditText inputText;
    final NumberFragment owner;
}
