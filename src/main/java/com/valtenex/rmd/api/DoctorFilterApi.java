/*
 * Starts task 36 with DoctorFilterCallback and eight strings.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DoctorServerListResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class DoctorFilterApi extends AsyncRequest {
	ApiClient service = null;

	public DoctorFilterApi() {
		service = new ApiClient(new DoctorServerListResponse());
	}

	public void filterDoctors(RequestCallback adapter, String userId, String keyWord,
			String deptCode, String provinceCode, String ord, String pageSize,
			String pageIndex, String lastId) {
		// The eight strings must stay in this order, since the callback reads them by index:
		// deptCode arrives as params[2] and is sent as province_code, provinceCode as params[3]
		// and sent as city_code.
		this.startTask(36,adapter,new DoctorFilterCallback(this), userId, keyWord, deptCode, provinceCode,
				ord,pageSize, pageIndex, lastId);
	}

}
