/*
 * Sends an empty map through ProfileApi's client with the second flag true, as the other
 * argument-free loaders do, and casts the reply to DistrictListResponse.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.DistrictListResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class ProfileCallback implements TaskWorker<String, DistrictListResponse> {
	final ProfileApi owner;

	ProfileCallback(ProfileApi owner) {
		this.owner = owner;
	}

	@Override
	public DistrictListResponse execute(String... params)
			throws NetworkException,
			RequestException {
		HashMap<String, String> para = new HashMap<String, String>();
		return (DistrictListResponse) owner.service.request(para, true, false);
	}

}
