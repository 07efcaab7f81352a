package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UserHeadUploadParser;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class HeadImageUploadRequest extends AsyncRequest {
	ApiClient service = null;
	public HeadImageUploadRequest() {
		service = new ApiClient(new UserHeadUploadParser());
	}
	
	/**
	 * Cancels the request that submit started under request code 82.
	 */
	public void cancelPending() {
		cancelTask(82);
	}
	/**
	 * 
	 * @param listener
	 * @param user_id id
	 * @param imgUrl 存放imgage的路径
	 */
	public void submit(final RequestCallback listener,final String user_id, final String imgUrl) {
		// imgUrl must be a local file path, because the callback decodes it as a file.
		startTask(82, listener, new HeadImageUploadCallback(this), new String[]{user_id, imgUrl});
	}
}
