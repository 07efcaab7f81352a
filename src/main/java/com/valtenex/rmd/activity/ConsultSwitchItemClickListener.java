/*
 * On a tap on a doctor row, stores that doctor in the activity. It then opens the doctor's consult
 * list directly or, when pendingType is 1, first shows a prompt offering an evaluation. The
 * prompt's buttons lead either to the assessment or to the consult list.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.valtenex.rmd.R;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.model.DoctorInfo;

class ConsultSwitchItemClickListener implements OnItemClickListener {

	final ConsultSwitchActivity activity;

	ConsultSwitchItemClickListener(ConsultSwitchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.doctorInfo = (DoctorInfo) activity.consults.get(position);
		if (activity.pendingType == 1) {
			// pendingType moves to 2 before the prompt is shown, so later taps go straight to the
			// list until something sets pendingType back to 1.
			activity.pendingType = 2; // 需要提示评价一次
			// One PromptDialog is created on first use and then reused, with its texts and buttons
			// set again each time.
			if (activity.dialog == null) {
				activity.dialog = new PromptDialog(activity);
			}
			activity.dialog.setTitle(activity.getString(R.string.consultswitch_gotoevaluate_confirm_title));
			activity.dialog.setMessage(activity.getString(R.string.consultswitch_gotoevaluate_confirm_message));
			activity.dialog.setSubmitButton(activity.getString(R.string.consultswitch_gotoevaluate_confirm_button),
					new ConsultSwitchGotoEvaluateConfirmListener(this));
			activity.dialog.setCancelButton(activity.getString(R.string.consultswitch_gotoevaluate_confirm_cancel),
					new ConsultSwitchGotoEvaluateCancelListener(this));
			activity.dialog.show();
		} else {
			activity.openConsultList();
		}
	}
}
