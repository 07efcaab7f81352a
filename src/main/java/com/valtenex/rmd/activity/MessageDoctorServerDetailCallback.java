/*
 * Receives the response to a request made from MessageDetailActivity. On failure it hides progress
 * and shows the error. On success it opens DoctorServerDetailActivity with the returned
 * doctorServer, plus the message's thirdId, thirdType and thirdValue as bookcode extras.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;

import com.valtenex.rmd.response.ValidateCodeParser;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class MessageDoctorServerDetailCallback extends RequestCallback {
	final MessageDetailActivity activity;
	
	MessageDoctorServerDetailCallback(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		activity.dismissProgress();
    	activity.showError(error);
	}

    public void showDoctorServerDetail(ValidateCodeParser response) {
    	activity.dismissProgress();
    	
    	// 跳转到医服项详情界面
		Bundle bundle = new Bundle();
		bundle.putSerializable("doctor_server_info", response.doctorServer);
		// control_mode is always 1 when the screen is opened from here.
		bundle.putInt("control_mode", 1);
		bundle.putString("bookcode_id", activity.message.thirdId);
		bundle.putString("bookcode_type", activity.message.thirdType);
		bundle.putString("bookcode", activity.message.thirdValue);
		Intent intent = new Intent(activity, DoctorServerDetailActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
    }
    
	@Override
	public void onSuccess(Object response) {
		// The cast requires the response to be a ValidateCodeParser; any other type throws
		// ClassCastException.
		showDoctorServerDetail((ValidateCodeParser)response);
	}
 
}
