package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DoctorCityListResponse;
import framework.lib.core.task.RefreshListFragment;
import framework.lib.core.task.TaskListener;

public class EvaluationApi extends RefreshListFragment {
	ApiClient service = null;

	public EvaluationApi() {
		service = new ApiClient(new DoctorCityListResponse());
	}

	public void loadEvaluations(TaskListener adapter) {
		this.executeTask(87,adapter, new EvaluationCallback(this));
	}

}
