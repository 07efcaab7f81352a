package com.valtenex.rmd.api;

import com.valtenex.rmd.response.DoctorCityListResponse;
import framework.lib.core.error.NetworkException;
import framework.lib.core.error.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class EvaluationCallback implements TaskWorker<String, DoctorCityListResponse> {
	final EvaluationApi owner;

	EvaluationCallback(EvaluationApi owner) {
		this.owner = owner;
	}

	@Override
	public DoctorCityListResponse fetch(String... params)
			throws NetworkException,
					RequestException {
		HashMap<String, String> para = new HashMap<String, String>();
		return (DoctorCityListResponse) owner.service.request(para, true, false);
			}

}
