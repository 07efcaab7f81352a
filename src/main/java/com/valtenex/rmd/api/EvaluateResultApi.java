/*
 * Loads one evaluation result under task 8 through EvaluateResultCallback, with the user id first
 * and the evaluation id second.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.EvaluateResultResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class EvaluateResultApi extends AsyncRequest {

		ApiClient service = null;

		public EvaluateResultApi() {
			service = new ApiClient(new EvaluateResultResponse());
		}

		public void reload() {
			// Only cancels task 8; callers must call loadEvaluateResult again to fetch anew.
			this.cancelTask(8);
		}

		public void loadEvaluateResult(RequestCallback adapter,String userId,String evaluateId) {
			this.startTask(8, adapter, new EvaluateResultCallback(this),
					userId,evaluateId);
		}
}
