/*
 * Caps the number typed on the first page at the option's count and stores the value as that
 * question's ratio. The EditText must carry its question index as an Integer tag; edits while
 * another page is current are ignored.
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

class AssUprTextWatcher implements TextWatcher {
	final AssUprActivity activity;
	
	AssUprTextWatcher(AssUprActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
		if (activity.pages != null && activity.pages.size() > 0 && activity.step == 0) {
			View view = activity.pages.get(activity.step);
			EditText editNumber = (EditText)view.findViewById(R.id.edit_number);
			int index = (Integer)editNumber.getTag();
			String strNumber = editNumber.getText().toString().trim();
			if (!TextUtils.isEmpty(strNumber)) {
				double maxRatio;
				try {
					// Unparsable text returns early, so the stored ratio keeps its last valid
					// value.
					maxRatio = Double.valueOf(strNumber);
				} catch (NumberFormatException e) {
					// incomplete input such as "." or "-"
					return;
				}
				Question question = activity.questions.get(index);
				if (question.options != null && question.options.size() > 0) {
					DataPoint item = question.options.get(0);
					if (maxRatio > item.count) {
						// Replacing the text fires this watcher again, and the new text then
						// equals the cap, so the else branch stores it and the cycle ends. For
						// example, with a cap of 10, typing 12 resets the field to the cap and
						// stores the cap as the ratio.
						editNumber.setText(String.valueOf(item.count));
						item.ratio = item.count;
					} else {
						item.ratio = Double.valueOf(maxRatio);
					}
				}
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
