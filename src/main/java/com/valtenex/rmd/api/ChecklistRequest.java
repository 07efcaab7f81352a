/*
 * Collects eight measurement strings into an array and starts task 38 with a new PackageBuyRequest
 * given this object; cancelPending targets that same id, the only one this class starts.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.CreateOrderRequest;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class ChecklistRequest extends AsyncRequest
{
	ApiClient client = null;

	public ChecklistRequest()
	{
		this.client = new ApiClient(new CreateOrderRequest());
	}

	public void cancelPending()
	{
		cancelTask(38);
	}

	public void sendChecklist(RequestCallback resultListener, String heightstr, String weightstr, String BMIstr,
			String pulsestr, String bpupstr, String bploverstr, String hipstr, String waiststr)
	{
		// Slots 0 to 7 follow the parameter order, height first and waist last, and null arguments
		// are stored unchanged.
		String[] params = new String[8];
		params[0] = heightstr;
		params[1] = weightstr;
		params[2] = BMIstr;
		params[3] = pulsestr;
		params[4] = bpupstr;
		params[5] = bploverstr;
		params[6] = hipstr;
		params[7] = waiststr;
		// The task id here must stay in step with cancelTask(38) in cancelPending.
		startTask(38, resultListener, new PackageBuyRequest(this), params);
	}

}
