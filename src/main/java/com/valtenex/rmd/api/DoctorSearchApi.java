package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DoctorListResponse;
import framework.lib.core.task.RefreshListFragment;
import framework.lib.core.task.TaskListener;

public class DoctorSearchApi extends RefreshListFragment {
	ApiClient service = null;

	public DoctorSearchApi() {
		service = new ApiClient(new DoctorListResponse());
	}

	public void searchDoctors(TaskListener adapter, String hospID,String drName) {
		this.executeTask(92,adapter, new DoctorSearchCallback(this), hospID,drName);
	}

}
