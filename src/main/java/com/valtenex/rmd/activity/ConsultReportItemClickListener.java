/*
 * Turns a tap on a consult row into a detail request. It takes the ConsultAnswer at the tapped
 * position from the activity's items, shows a progress dialog, and sends the request through the
 * activity's pendingRequest.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.ConsultAnswer;
import com.valtenex.rmd.util.AppStatus;

class ConsultReportItemClickListener implements AdapterView.OnItemClickListener {
	final ReportConsultResultListActivity activity;

	ConsultReportItemClickListener(ReportConsultResultListActivity reportConsultResultListActivity) {
		this.activity = reportConsultResultListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		ConsultAnswer consultAnswer = (ConsultAnswer) this.activity.items.get(position);
		// ConsultReportDetailCallback dismisses this progress dialog on either outcome.
		this.activity.showProgress(activity, this.activity.getString(R.string.oper_requesting_data));
		// User id and consultId go as strings; ConsultReportDetailCallback opens the detail screen.
		this.activity.pendingRequest.sendConsultDetail(new ConsultReportDetailCallback(this.activity), String.valueOf(AppStatus.getUserId()),
				String.valueOf(consultAnswer.consultId));
	}
}
