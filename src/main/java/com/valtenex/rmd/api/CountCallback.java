package com.valtenex.rmd.api;

import com.valtenex.rmd.response.MedicineResourceResponse;
import framework.lib.core.error.NetworkException;
import framework.lib.core.error.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class CountCallback implements TaskWorker<String, MedicineResourceResponse> {
	final CountApi owner;

	CountCallback(CountApi owner) {
		this.owner = owner;
	}

	@Override
	public MedicineResourceResponse fetch(String... params)
			throws NetworkException,
			RequestException {
		HashMap<String, String> para = new HashMap<String, String>();
		return (MedicineResourceResponse) owner.service.request(para, true, false);
	}

}
