package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.ResourceVersionResponse;
import framework.lib.core.task.RefreshListFragment;
import framework.lib.core.task.TaskListener;

public class CategoryApi extends RefreshListFragment {
	ApiClient service = null;

	public CategoryApi() {
		service = new ApiClient(new ResourceVersionResponse());
	}

	public void loadCategories(TaskListener adapter) {
		this.executeTask(79, adapter, new ProfileHandler(this));
	}

}
