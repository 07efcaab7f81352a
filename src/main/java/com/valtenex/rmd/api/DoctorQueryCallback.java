/*
 * Sends params[0] as user_id and params[1] as doctor_id through DoctorQueryApi's client and casts
 * the reply to ApplyDoctorCodeResponse, the type that client was built with; a missing second
 * param throws ArrayIndexOutOfBoundsException.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.ApplyDoctorCodeResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class DoctorQueryCallback implements TaskWorker<String, ApplyDoctorCodeResponse> {
	final DoctorQueryApi owner;

	DoctorQueryCallback(DoctorQueryApi owner) {
		this.owner = owner;
	}

	@Override
	public ApplyDoctorCodeResponse execute(String... params)
			throws NetworkException,
			RequestException {
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("user_id", params[0]);
		para.put("doctor_id", params[1]);
		return (ApplyDoctorCodeResponse) owner.service.request(para,false, false);
	}



}
