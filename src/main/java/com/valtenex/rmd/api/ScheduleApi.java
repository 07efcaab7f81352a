package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DiseaseResourceResponse;
import framework.lib.core.task.RefreshListFragment;
import framework.lib.core.task.TaskListener;

public class ScheduleApi extends RefreshListFragment {
	ApiClient service = null;

	public ScheduleApi(int cacheSeconds) {
		service = new ApiClient(new DiseaseResourceResponse(cacheSeconds));
	}

	public void loadSchedule(TaskListener adapter) {
		this.executeTask(78, adapter,new ScheduleCallback(this));
	}

}
