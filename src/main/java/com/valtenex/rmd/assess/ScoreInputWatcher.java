/*
 * Copies the number typed into an EditText into the first option of NumberInputFragment's question
 * as its ratio, capped at that option's count.
 */
package com.valtenex.rmd.assess;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.util.AppUtils;

class ScoreInputWatcher implements TextWatcher {
	final NumberInputFragment owner;

	private final EditText editText;

	ScoreInputWatcher(NumberInputFragment owner, EditText editText) {
		this.owner = owner;
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (owner.question != null) {
			String str = editText.getText().toString().trim();
			if ((owner.question.options != null) && (owner.question.options.size() > 0)) {
				DataPoint dp = (DataPoint) owner.question.options.get(0);
				// The ratio becomes 0 unless AppUtils accepts the text as an integer or a decimal.
				if ((TextUtils.isEmpty(str) || !AppUtils.isInteger(str)) && !AppUtils.isDecimal(str)) {
					dp.ratio = 0.0D;
				} else {
					double d = Double.valueOf(str).doubleValue();
					// A value above count is replaced in the field by count's text and stored as
					// count, so count 10 with input 25 stores 10. setText runs this watcher again,
					// and the return stops this pass from then storing 25.
					if (d > dp.count) {
						editText.setText(String.valueOf(dp.count));
						dp.ratio = dp.count;
						return;
					}
					dp.ratio = Double.valueOf(d);
				}
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
	}
}
