package com.valtenex.rmd.activity;

import android.content.Intent;

import b.a.a.a.c_2;
import b.a.a.c.b_2;

import com.valtenex.rmd.response.ConsultApi;

/**
 * Opens the consult detail screen once the full consult arrives.
 */
class ConsultDetailCallback2 extends c_2 {
	final ReportConsultResultListActivity activity;

	ConsultDetailCallback2(ReportConsultResultListActivity reportConsultResultListActivity) {
		this.activity = reportConsultResultListActivity;
	}

	@Override
	public void a(b_2 error) {
		this.activity.dismissProgress();
		this.activity.showRequestError(error);
	}

	public void a(ConsultApi consultApi) {
		activity.dismissProgress();
		Intent intent = new Intent(activity, ConsultDetailActivity.class);
		// Show mode 2 and the consult object are what ConsultDetailActivity receives.
		intent.putExtra("consult_showmode", 2);
		intent.putExtra("consult_info", consultApi.consult);
		activity.startActivity(intent);
	}

	@Override
	public void a(Object result) {
		a((ConsultApi) result);
	}
}
