/*
 * Converts six positional strings into district_code, hosp_name, pageindex, pagesize, pre_date and
 * rec_create_date, sends them through HospitalSearchApi's client and casts the reply to
 * HospitalListResponse.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.HospitalListResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class HospitalSearchCallback implements TaskWorker<String, HospitalListResponse> {
	final HospitalSearchApi owner;

	HospitalSearchCallback(HospitalSearchApi owner) {
		this.owner = owner;
	}

	@Override
	public HospitalListResponse execute(String... params) throws NetworkException,
	RequestException {
		// Fewer than six params throws ArrayIndexOutOfBoundsException before any request is sent.
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("district_code", params[0]);
		para.put("hosp_name", params[1]);
		para.put("pageindex", params[2]);
		para.put("pagesize", params[3]);
		para.put("pre_date", params[4]);
		para.put("rec_create_date", params[5]);
		return (HospitalListResponse) owner.service.request(para, false, false);
	}

}
