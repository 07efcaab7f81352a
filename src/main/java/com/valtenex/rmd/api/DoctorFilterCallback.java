/*
 * Turns the eight positional strings from DoctorFilterApi into named request fields and runs the
 * request through the owner's client, casting the reply to DoctorServerListResponse.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.DoctorServerListResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class DoctorFilterCallback implements TaskWorker<String, DoctorServerListResponse> {
	final DoctorFilterApi owner;

	DoctorFilterCallback(DoctorFilterApi owner) {
		this.owner = owner;
	}

	@Override
	public DoctorServerListResponse execute(String... params) throws NetworkException,
	RequestException {
		// Each params index maps to one key, so fewer than eight strings throws
		// ArrayIndexOutOfBoundsException; ord becomes ordinary_status and lastId becomes
		// rec_create_date.
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("user_id", params[0]);
		para.put("search_name", params[1]);
		para.put("province_code", params[2]);
		para.put("city_code", params[3]);
		para.put("ordinary_status", params[4]);
		para.put("pagesize", params[5]);
		para.put("pageindex", params[6]);
		para.put("rec_create_date", params[7]);
		return (DoctorServerListResponse) owner.service.request(para, false, false);
	}

}
