/*
 * Sends an empty parameter map through EvaluationApi's client with the second flag true, the same
 * call shape as the other argument-free loaders, and casts the reply to DoctorCityListResponse.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.DoctorCityListResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class EvaluationCallback implements TaskWorker<String, DoctorCityListResponse> {
	final EvaluationApi owner;

	EvaluationCallback(EvaluationApi owner) {
		this.owner = owner;
	}

	@Override
	public DoctorCityListResponse execute(String... params)
			throws NetworkException,
					RequestException {
		HashMap<String, String> para = new HashMap<String, String>();
		return (DoctorCityListResponse) owner.service.request(para, true, false);
			}

}
