package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.NormTrendParser;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

/**
 * 用户数值趋势图请求
 *
 */
public class ReportListRequest extends AsyncRequest {
	ApiClient service = null;
	public ReportListRequest() {
		service = new ApiClient(new NormTrendParser());
	}
	
	/**
	 * 
	 * @param listener
	 * @param user_id 用户ID
	 * @param norm_id 测量数值表
	 * @param begindate 起始日期
	 * @param enddate 结束日期
	 */
	public void submit(final RequestCallback listener, final String user_id, final String norm_id, final String begindate, final String enddate) {
		// Four values in a fixed order: user ID, norm ID, begin date, end date. ReportListCallback
		// reads them by these indexes under code 89.
		startTask(89, listener, new ReportListCallback(this), new String[]{user_id,norm_id,begindate,enddate});
	}
}
