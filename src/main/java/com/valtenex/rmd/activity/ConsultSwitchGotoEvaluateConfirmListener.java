/*
 * Confirm button of the evaluation prompt: opens the assessment screen through the activity
 * reached via the owning item click listener.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ConsultSwitchGotoEvaluateConfirmListener implements OnClickListener {

	final ConsultSwitchItemClickListener listener;

	ConsultSwitchGotoEvaluateConfirmListener(ConsultSwitchItemClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.activity.openAssess();
	}
}
