/*
 * Handles an expert detail request: on failure it hides the progress indicator and shows the
 * error; on success it opens ExpertsDetailActivity with the returned Doctor in the intent extras.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.model.Doctor;
import com.valtenex.rmd.response.DoctorServerResponse;

class ExpertsDetailCallback extends RequestCallback<DoctorServerResponse> {

	final ExpertsActivity activity;

	ExpertsDetailCallback(ExpertsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		this.activity.dismissProgress();
		this.activity.showError(error);
	}

	@Override
	public void onSuccess(DoctorServerResponse response) {
		this.activity.dismissProgress();
		Doctor doctorServer = response.doctorServer;

		// start new activity
		Bundle bundle = new Bundle();
		bundle.putInt("experts_apply", 1001);
		// putSerializable requires the Doctor to be Serializable to travel in the Bundle.
		bundle.putSerializable("doctor_server_info", doctorServer);
		Intent intent = new Intent(this.activity, ExpertsDetailActivity.class);
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
	}

}
