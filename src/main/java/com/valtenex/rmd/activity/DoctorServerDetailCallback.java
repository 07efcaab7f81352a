/*
 * Handles the reply to a doctor detail request made from DoctorServerListActivity. On failure it
 * hides progress and shows the error. On success it packs the returned doctor, a control mode and
 * the activity's expertsApply value into a bundle and opens DoctorServerDetailActivity.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;

import com.valtenex.rmd.model.Doctor;
import com.valtenex.rmd.response.DoctorServerResponse;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class DoctorServerDetailCallback extends RequestCallback{

	final DoctorServerListActivity activity;

	DoctorServerDetailCallback(DoctorServerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ErrorEvent e) {
		activity.dismissProgress();
		activity.showError(e);
	}

	public void openDoctorDetail(DoctorServerResponse response) {
		
		activity.dismissProgress();
		Doctor serverInfo = response.doctorServer;
		Bundle bundle = new Bundle();
		bundle.putSerializable("doctor_server_info", serverInfo);
		// control_mode maps privacyStatus 1 to 1 and 2 to 2. Any other value, such as 4, becomes
		// 0.
		bundle.putInt("control_mode",
				serverInfo.privacyStatus == 1
					? 1 : (serverInfo.privacyStatus == 2)
					? 2 : 0);
		bundle.putInt("experts_apply", activity.expertsApply);
		Intent intent = new Intent(activity, DoctorServerDetailActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	public void onSuccess(Object object) {
		// The cast expects the request layer to deliver a DoctorServerResponse. Any other type
		// throws ClassCastException here.
		openDoctorDetail((DoctorServerResponse) object);
	}

}
