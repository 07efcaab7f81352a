/*
 * Starts one record-list page request under request code 84, with RecordListParams as its task
 * worker and a client that wraps a UserUntowardEffectListParser.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UserUntowardEffectListParser;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class RecordListRequest extends AsyncRequest {
	ApiClient client = null;

	public RecordListRequest() {
		super();
		// The client is set up in the constructor, so it exists before any request can start.
		this.client = new ApiClient(new UserUntowardEffectListParser());
	}

	/**
	 * The page number and page size are passed on unchanged as strings.
	 */
	public void requestRecordList(RequestCallback listener, String userId, String curPage, String pageSize, String preDate, String creDate) {
		// The five strings must stay in this order because RecordListParams reads them by
		// position.
		startTask(84, listener, new RecordListParams(this), new String[] {userId, curPage, pageSize, preDate, creDate});
	}
}
