/*
 * Puts params[0] under user_id and params[1] under doctor_id, sends the map through
 * UserRecordApi's client with both flags false, and casts the reply to DoctorServerResponse, the
 * type that client was built with.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.DoctorServerResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class UserRecordCallback implements TaskWorker<String, DoctorServerResponse> {
	final UserRecordApi owner;

	UserRecordCallback(UserRecordApi owner) {
		this.owner = owner;
	}

	@Override
	public DoctorServerResponse execute(String... params) throws NetworkException,
	RequestException {
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("user_id", params[0]);
		para.put("doctor_id", params[1]);
		return (DoctorServerResponse) owner.service.request(para, false, false);
	}

}
