/*
 * Holds one ApiClient built around a ConsultApi, which ConsultDetailHandler reads through the
 * package-private client field; sendConsultDetail starts task 23 with the user id and consult id
 * in that order.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.ConsultApi;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class ConsultDetailRequest extends AsyncRequest
{
	ApiClient client = null;

	public ConsultDetailRequest()
	{
		this.client = new ApiClient(new ConsultApi());
	}

	public void sendConsultDetail(RequestCallback resultListener, String userID, String consultID)
	{
		String[] params = new String[2];
		params[0] = userID;
		params[1] = consultID;
		startTask(23, resultListener, new ConsultDetailHandler(this), params);
	}
}
