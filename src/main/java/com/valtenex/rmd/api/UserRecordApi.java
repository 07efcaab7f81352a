package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DoctorServerResponse;
import framework.lib.core.task.RefreshListFragment;
import framework.lib.core.task.TaskListener;

public class UserRecordApi extends RefreshListFragment {
	ApiClient service = null;

	public UserRecordApi() {
		service = new ApiClient(new DoctorServerResponse());
	}

	public void loadUserRecords(TaskListener adapter, String userId, String lastId) {
		this.executeTask(37,adapter,new UserRecordCallback(this), userId, lastId);
	}

}
