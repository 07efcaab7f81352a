/*
 * Maps params[0] to user_id and params[1] to evaluateresult_id, sends the map through
 * EvaluateResultApi's client with both flags false, and casts the reply to EvaluateResultResponse,
 * the type that client was built with.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.EvaluateResultResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class EvaluateResultCallback implements TaskWorker<String, EvaluateResultResponse> {

		final EvaluateResultApi owner;

		EvaluateResultCallback(EvaluateResultApi owner) {
			this.owner = owner;
		}

		@Override
		public EvaluateResultResponse execute(String... params)
				throws NetworkException,
				RequestException {
			HashMap<String, String> para = new HashMap<String, String>();
			para.put("user_id", params[0]);
			para.put("evaluateresult_id", params[1]);
			return (EvaluateResultResponse) owner.service.request(para,false, false);
		}

	
}
