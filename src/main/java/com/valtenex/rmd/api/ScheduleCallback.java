package com.valtenex.rmd.api;

import com.valtenex.rmd.response.DiseaseResourceResponse;
import framework.lib.core.error.NetworkException;
import framework.lib.core.error.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class ScheduleCallback implements TaskWorker<String, DiseaseResourceResponse>{
	final ScheduleApi owner;

	ScheduleCallback(ScheduleApi owner) {
		this.owner = owner;
	}

	@Override
	public DiseaseResourceResponse fetch(String... params)
			throws NetworkException,
			RequestException {
		HashMap<String, String> para = new HashMap<String, String>();
		return (DiseaseResourceResponse) owner.service.request(para, true, false);
	}

}
