/*
 * Copies the number typed on a numeric-entry page into the ratio of the first option of the
 * question whose index is stored in the field's tag, capped at that option's count. It acts only
 * while step is 3, 8 or 10 and pages is not empty.
 */
package com.valtenex.rmd.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

class EularNumberWatcher implements TextWatcher {
    public EularNumberWatcher(DiaEularActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void afterTextChanged(Editable editable) {
        if ((activity.step == 3 || activity.step == 8 || activity.step == 10)
                && activity.pages.size() > 0) {
            View pageView = activity.pages.get(activity.step);
            EditText editText = (EditText) pageView.findViewById(R.id.edit_number);

            int index = (Integer) editText.getTag();
            String ratio = editText.getText().toString().trim();
            // Empty text, or text that does not parse as a double, leaves the stored ratio
            // unchanged.
            if (!TextUtils.isEmpty(ratio)) {
                double percent;
                try {
                    percent = Double.valueOf(ratio);
                } catch (NumberFormatException e) {
                    return;
                }
                Question q = activity.questions.get(index);
                if (q.options != null && q.options.size() > 0) {
                    DataPoint opt = q.options.get(0);
                    if (percent > opt.count) {
                        // Calling setText runs this watcher again; the rewritten value equals
                        // count, so the second pass just stores count and stops. For example, with
                        // count 100, typing 150 resets the text to the count and sets ratio to
                        // 100.
                        editText.setText(String.valueOf(opt.count));
                        opt.ratio = opt.count;
                    } else {
                        opt.ratio = percent;
                    }
                }
            }
        }
    }

    final DiaEularActivity activity;
}
