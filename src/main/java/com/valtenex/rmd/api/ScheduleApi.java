/*
 * Forwards a cache duration in seconds to the DiseaseResourceResponse its client wraps, then
 * starts task 78 with ScheduleCallback and no arguments.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DiseaseResourceResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class ScheduleApi extends AsyncRequest {
	ApiClient service = null;

	public ScheduleApi(int cacheSeconds) {
		service = new ApiClient(new DiseaseResourceResponse(cacheSeconds));
	}

	public void loadSchedule(RequestCallback adapter) {
		this.startTask(78, adapter,new ScheduleCallback(this));
	}

}
