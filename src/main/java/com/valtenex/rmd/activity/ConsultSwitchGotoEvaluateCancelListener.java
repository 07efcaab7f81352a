/*
 * Cancel button of the evaluation prompt: skips evaluating and opens the consult list for the
 * doctor chosen by the item click.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ConsultSwitchGotoEvaluateCancelListener implements OnClickListener {

	final ConsultSwitchItemClickListener listener;

	ConsultSwitchGotoEvaluateCancelListener(ConsultSwitchItemClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.activity.openConsultList();
	}
}
