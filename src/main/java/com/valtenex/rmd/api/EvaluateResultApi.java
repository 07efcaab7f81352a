package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.EvaluateResultResponse;
import framework.lib.core.task.RefreshListFragment;
import framework.lib.core.task.TaskListener;

public class EvaluateResultApi extends RefreshListFragment {

		ApiClient service = null;

		public EvaluateResultApi() {
			service = new ApiClient(new EvaluateResultResponse());
		}

		public void reload() {
			this.reloadTask(8);
		}

		public void loadEvaluateResult(TaskListener adapter,String userId,String evaluateId) {
			this.executeTask(8, adapter, new EvaluateResultCallback(this),
					userId,evaluateId);
		}
}
