package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UserDiagnosisOfflineRequest;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

/**
 * 用户离线测量报告提交后台
 *
 */
public class ReportSubmitRequest extends AsyncRequest {
	ApiClient service = null;
	public ReportSubmitRequest() {
		service = new ApiClient(new UserDiagnosisOfflineRequest());
	}
	
	/**
	 * 
	 * @param listener
	 * @param actId 接口名
	 * @param version 版本
	 * @param ts 时间戳
	 * @param vkey 验证码
	 * @param user_id 用户ID
	 * @param diagnosis_type 报告类型
	 * @param answerList 作答结果
	 * @param score 诊断分数
	 * @param createDate 创建时间
	 */
	public void submit(final RequestCallback listener, final String actId, final String version, final String ts, final String vkey,
			final String user_id, final String diagnosis_type, final String answerList, final String score, final String createDate) {
		// Keep these nine values in this order. ReportSubmitCallback maps them by index to actid,
		// version, ts, vkey, user_id, diagnosis_type, answerlist, score and createdate.
		startTask(80, listener, new ReportSubmitCallback(this), new String[]{actId, version, ts, vkey, user_id, diagnosis_type, answerList, score, createDate});
	}
}
