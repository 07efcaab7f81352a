/*
 * Sends an empty parameter map through ScheduleApi's client with the second flag true and casts
 * the reply to DiseaseResourceResponse, the type that client was built with.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.DiseaseResourceResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class ScheduleCallback implements TaskWorker<String, DiseaseResourceResponse>{
	final ScheduleApi owner;

	ScheduleCallback(ScheduleApi owner) {
		this.owner = owner;
	}

	@Override
	public DiseaseResourceResponse execute(String... params)
			throws NetworkException,
			RequestException {
		HashMap<String, String> para = new HashMap<String, String>();
		return (DiseaseResourceResponse) owner.service.request(para, true, false);
	}

}
