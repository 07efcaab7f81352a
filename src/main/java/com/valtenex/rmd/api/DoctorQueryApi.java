package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.ApplyDoctorCodeResponse;
import framework.lib.core.task.RefreshListFragment;
import framework.lib.core.task.TaskListener;

public class DoctorQueryApi extends RefreshListFragment {
	ApiClient service = null;

	public DoctorQueryApi() {
		service = new ApiClient(new ApplyDoctorCodeResponse());
	}

	public void loadAll() {
		this.reloadTask(61);
	}

	public void queryDoctor(TaskListener adapter,String drID,String userID) {
		this.executeTask(61, adapter, new DoctorQueryCallback(this),
				new String[] {});
	}

}
