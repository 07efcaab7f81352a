package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.MedicineResourceResponse;
import framework.lib.core.task.RefreshListFragment;
import framework.lib.core.task.TaskListener;

public class CountApi extends RefreshListFragment {
	ApiClient service = null;

	public CountApi(int cacheSeconds) {
		service = new ApiClient(new MedicineResourceResponse(cacheSeconds));
	}

	public void loadCount(TaskListener adapter) {
		this.executeTask(75,adapter, new CountCallback(this));
	}

}
