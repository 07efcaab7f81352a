/*
 * Starts task 69 with a DoctorMessageListHandler over an ApiClient built around GoodsListApi; the
 * four strings pass through unchanged, so ("3","12","0","10") sends dr_id 12 and pagesize 10.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.GoodsListApi;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class DoctorMessageListRequest extends AsyncRequest
{
	ApiClient client = null;

	public DoctorMessageListRequest()
	{
		this.client = new ApiClient(new GoodsListApi());
	}

	public void sendDoctorMessageList(RequestCallback resultListener, String userID, String drID,
			String lastid, String pagesize)
	{
		String[] params = new String[4];
		params[0] = userID;
		params[1] = drID;
		params[2] = lastid;
		params[3] = pagesize;
		startTask(69, resultListener, new DoctorMessageListHandler(this), params);
	}

}
