/*
 * Builds a two-entry map, hosp_id from params[0] and dr_name from params[1], sends it through
 * DoctorSearchApi's client with both flags false, and casts the reply to DoctorListResponse.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.DoctorListResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class DoctorSearchCallback implements TaskWorker<String, DoctorListResponse> {
	final DoctorSearchApi owner;

	DoctorSearchCallback(DoctorSearchApi owner) {
		this.owner = owner;
	}

	@Override
	public DoctorListResponse execute(String... params)
			throws NetworkException,
			RequestException {
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("hosp_id", params[0]);
		para.put("dr_name", params[1]);
		return (DoctorListResponse) owner.service.request(para, false, false);
	}

}
