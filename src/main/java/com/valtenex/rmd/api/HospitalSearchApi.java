/*
 * Starts task 91 with HospitalSearchCallback and six strings.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.HospitalListResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class HospitalSearchApi extends AsyncRequest {
	ApiClient service = null;

	public HospitalSearchApi() {
		service = new ApiClient(new HospitalListResponse());
	}

	

	public void searchHospitals(RequestCallback adapter, String districtCode, 
			String hospName, String pageIndex,
			String pageSize, String title, String lastId) {
		// Order matters because the callback reads by index: title arrives as params[4] and is
		// sent as pre_date, and lastId as params[5] is sent as rec_create_date.
		this.startTask(91,adapter,new HospitalSearchCallback(this),districtCode, hospName, 
				pageIndex, pageSize, title, lastId);
	}

}
