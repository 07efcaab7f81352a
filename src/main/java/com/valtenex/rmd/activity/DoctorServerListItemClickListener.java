/*
 * Handles taps on the doctor list. The tapped row is mapped to a Doctor and stored as the
 * activity's doctorInfo. The listener then either shows a reusable prompt or calls requestData
 * directly. The prompt's yes and no buttons both call requestService and differ only in the
 * refreshing flag they set first.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.model.Doctor;

class DoctorServerListItemClickListener implements AdapterView.OnItemClickListener{
	final DoctorServerListActivity activity;

	DoctorServerListItemClickListener(DoctorServerListActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The ListView position counts header rows, so they are subtracted before indexing
		// doctors. With one header, a tap at position 3 reads doctors[2].
		int pos = position
				- ((ListView) activity.doctorListView
						.getRefreshableView())
						.getHeaderViewsCount();
		activity.doctorInfo = (Doctor) activity.doctors.get(pos);
		// The prompt appears only when privacyStatus is not 4 and attentionStatus equals "2". Any
		// other combination, including a null attentionStatus, goes straight to requestData.
		if (activity.doctorInfo.privacyStatus != 4
				&& "2".equals(activity.doctorInfo.attentionStatus)) {
			// The dialog is built on the first prompt and kept on the activity, so later taps
			// reuse it with the same buttons.
			if (activity.waitingDialog == null) {
				activity.waitingDialog = new PromptDialog(
						activity,
						R.layout.dialog_experttrust);
				activity.waitingDialog
						.setSubmitButton(
								activity.getString(R.string.doctor_expert_employ_yes),
								new ExpertEmployYesListener(
								DoctorServerListItemClickListener.this));
				activity.waitingDialog
						.setCancelButton(
								activity.getString(R.string.doctor_expert_employ_no),
								new ExpertEmployNoListener(
										DoctorServerListItemClickListener.this));
				// Touching outside the dialog does not dismiss it, but the back key does.
				activity.waitingDialog
						.setCancelableOnTouchOutside(false);
				activity.waitingDialog
						.setCancelableOnBack(true);
			}
			activity.waitingDialog.show();
		} else {
			activity.requestData();
		}
	}

}
