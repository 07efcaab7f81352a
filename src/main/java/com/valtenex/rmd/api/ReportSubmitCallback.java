/*
 * Uploads an offline measurement report. execute copies nine positional strings into form fields
 * (actid, version, ts, vkey, user ID, report type, answer list, score and creation time) and sends
 * them through ReportSubmitRequest's ApiClient, returning a UserDiagnosisOfflineRequest.
 */
package com.valtenex.rmd.api;

import java.util.HashMap;
import java.util.Map;

import com.valtenex.rmd.response.UserDiagnosisOfflineRequest;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;

class ReportSubmitCallback implements TaskWorker {
	final ReportSubmitRequest owner;
	ReportSubmitCallback(final ReportSubmitRequest owner) {
		this.owner = owner;
	}
	public UserDiagnosisOfflineRequest execute(final String... params) throws NetworkException, RequestException {
		// 用户离线测量报告提交后台
		final Map<String, String> fields = new HashMap<String, String>();
		fields.put("actid", params[0]);//接口名
		fields.put("version", params[1]);//版本
		fields.put("ts", params[2]);//时间戳
		fields.put("vkey", params[3]);//验证码
		fields.put("user_id", params[4]);//用户ID
		fields.put("diagnosis_type", params[5]);//报告类型
		// Here the answer list comes before the score, at index 6 then 7, matching
		// ReportSubmitRequest.submit; the self-evaluation upload puts its score first.
		fields.put("answerlist", params[6]);//作答结果
		fields.put("score", params[7]);//诊断分数
		fields.put("createdate", params[8]);//创建时间
		return (UserDiagnosisOfflineRequest) owner.service.request(fields, false, false);
	}

	@Override
	public Object execute(final Object... params) throws NetworkException, RequestException {
		return execute((String[]) params);
	}
}
