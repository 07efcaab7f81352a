package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DictionaryResourceParser;
import app.task.RefreshListFragment;
import app.task.TaskListener;

public class IdRequest extends RefreshListFragment {
	ApiClient client = null;

	public IdRequest(int type) {
		super();
		this.client = new ApiClient(new DictionaryResourceParser(type));
	}

	public void requestItem(TaskListener listener) {
		// No parameters are sent; the request depends only on the type given to the parser in the
		// constructor.
		startTask(93, listener, new NoticeCallback(this), new String[]{});
	}
}
