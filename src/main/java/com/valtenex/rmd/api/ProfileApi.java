package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DistrictListResponse;
import framework.lib.core.task.RefreshListFragment;
import framework.lib.core.task.TaskListener;

public class ProfileApi extends RefreshListFragment {
	ApiClient service = null;

	public ProfileApi() {
		service = new ApiClient(new DistrictListResponse());
	}

	public void loadProfile(TaskListener adapter) {
		this.executeTask(68,adapter, new ProfileCallback(this));
	}

}
