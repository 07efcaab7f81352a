package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UserUntowardEffectListParser;
import app.task.RefreshListFragment;
import app.task.TaskListener;

public class HistoryRepository extends RefreshListFragment {
	ApiClient client = null;

	public HistoryRepository() {
		super();
		this.client = new ApiClient(new UserUntowardEffectListParser());
	}

	public void requestRecordList(TaskListener listener, String userId, String curPage, String pageSize, String preDate, String creDate) {
		// The five strings must stay in this order because RecordListParams reads them by
		// position.
		startTask(84, listener, new RecordListParams(this), new String[] {userId, curPage, pageSize, preDate, creDate});
	}
}
