/*
 * Offers two loads on one instance: loadRecords, task 8, reads stored reports through
 * DefaultRecordListCallback, while searchRecords, task 7, queries the server through
 * RecordListCallback.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.EvaluateResultListResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class RecordListApi extends AsyncRequest {
	ApiClient service = null;

	public RecordListApi() {
		service = new ApiClient(new EvaluateResultListResponse());
	}

	public void loadRecords(RequestCallback adapter) {
		this.startTask(8,adapter, new DefaultRecordListCallback(this));
	}
	
	public void searchRecords(RequestCallback adapter,String userId, String pageIndex, String pageSize,String status,String recCreateDate) {
		// Positional order matters: status becomes pre_date and recCreateDate becomes
		// rec_create_date in the callback.
		this.startTask(7, adapter, new RecordListCallback(this),
				userId,pageIndex,pageSize,status,recCreateDate);
	}
	
	
	
}
