/*
 * Runs the count request for CountApi: it sends an empty parameter map through the owner's client,
 * passing true as the second flag, and casts the reply to MedicineResourceResponse, the type that
 * client was built with.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.MedicineResourceResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class CountCallback implements TaskWorker<String, MedicineResourceResponse> {
	final CountApi owner;

	CountCallback(CountApi owner) {
		this.owner = owner;
	}

	@Override
	public MedicineResourceResponse execute(String... params)
			throws NetworkException,
			RequestException {
		HashMap<String, String> para = new HashMap<String, String>();
		return (MedicineResourceResponse) owner.service.request(para, true, false);
	}

}
