package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.EvaluateResultListResponse;
import framework.lib.core.task.RefreshListFragment;
import framework.lib.core.task.TaskListener;

public class RecordListApi extends RefreshListFragment {
	ApiClient service = null;

	public RecordListApi() {
		service = new ApiClient(new EvaluateResultListResponse());
	}

	public void loadRecords(TaskListener adapter) {
		this.executeTask(8,adapter, new DefaultRecordListCallback(this));
	}
	
	public void searchRecords(TaskListener adapter,String userId, String pageIndex, String pageSize,String status,String recCreateDate) {
		this.executeTask(7, adapter, new RecordListCallback(this),
				userId,pageIndex,pageSize,status,recCreateDate);
	}
	
	
	
}
