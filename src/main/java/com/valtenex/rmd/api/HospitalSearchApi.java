package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.HospitalListResponse;
import framework.lib.core.task.RefreshListFragment;
import framework.lib.core.task.TaskListener;

public class HospitalSearchApi extends RefreshListFragment {
	ApiClient service = null;

	public HospitalSearchApi() {
		service = new ApiClient(new HospitalListResponse());
	}

	

	public void searchHospitals(TaskListener adapter, String districtCode, 
			String hospName, String pageSize,
			String pageIndex, String title, String lastId) {
		this.executeTask(91,adapter,new HospitalSearchCallback(this),districtCode, hospName, 
				pageSize, pageIndex, title, lastId);
	}

}
