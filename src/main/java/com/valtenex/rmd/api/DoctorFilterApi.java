package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DoctorServerListResponse;
import framework.lib.core.task.RefreshListFragment;
import framework.lib.core.task.TaskListener;

public class DoctorFilterApi extends RefreshListFragment {
	ApiClient service = null;

	public DoctorFilterApi() {
		service = new ApiClient(new DoctorServerListResponse());
	}

	public void filterDoctors(TaskListener adapter, String userId, String keyWord,
			String deptCode, String provinceCode, String ord, String pageSize,
			String pageIndex, String lastId) {
		this.executeTask(36,adapter,new DoctorFilterCallback(this), userId, keyWord, deptCode, provinceCode,
				ord,pageSize, pageIndex, lastId);
	}

}
