/*
 * Starts task 42 with a PatientSearchHandler over an ApiClient built around MedicineListApi,
 * copying its eight string arguments into the array in parameter order.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.MedicineListApi;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class PatientSearchRequest extends AsyncRequest
{
	ApiClient client = null;

	public PatientSearchRequest()
	{
		this.client = new ApiClient(new MedicineListApi());
	}

	public void sendPatientSearch(RequestCallback resultListener, String userID, String name,
			String begindate, String enddate, String pageindex, String pagesize,
			String beforeDate, String afterDate)
	{
		// For example pageindex "2" and pagesize "10" land in slots 4 and 5, which the handler
		// sends as pageindex and pagesize.
		String[] params = new String[8];
		params[0] = userID;
		params[1] = name;
		params[2] = begindate;
		params[3] = enddate;
		params[4] = pageindex;
		params[5] = pagesize;
		params[6] = beforeDate;
		params[7] = afterDate;
		startTask(42, resultListener, new PatientSearchHandler(this), params);
	}
}
