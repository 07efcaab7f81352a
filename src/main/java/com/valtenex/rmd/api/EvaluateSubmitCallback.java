/*
 * Uploads an offline self-evaluation. execute copies ten positional strings into form fields:
 * first the header values actid, version, ts and vkey, then user ID, evaluation type, score,
 * answer list, photo file-name list and creation time. It sends them through
 * EvaluateSubmitRequest's ApiClient.
 */
package com.valtenex.rmd.api;

import java.util.HashMap;
import java.util.Map;

import com.valtenex.rmd.response.UserEvaluateOfflineRequest;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;

class EvaluateSubmitCallback implements TaskWorker {
	final EvaluateSubmitRequest owner;
	EvaluateSubmitCallback(final EvaluateSubmitRequest owner) {
		this.owner = owner;
	}
	/**
	 * Index order must match EvaluateSubmitRequest.submit exactly; for example, index 6 is
	 * answerscore and index 8 is answer_pic_list. Fewer than ten elements throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public UserEvaluateOfflineRequest execute(final String... params) throws NetworkException, RequestException {
		// 用户离线自评提交后台
		final Map<String, String> fields = new HashMap<String, String>();
		fields.put("actid", params[0]);//接口名
		fields.put("version", params[1]);//版本
		fields.put("ts", params[2]);//时间戳
		fields.put("vkey", params[3]);//验证码
		fields.put("user_id", params[4]);//用户ID
		fields.put("evaluate_type", params[5]);//自评类型
		fields.put("answerscore", params[6]);//作答分数
		fields.put("answerlist", params[7]);//作答结果
		fields.put("answer_pic_list", params[8]);//自评照片文件名(数组)
		fields.put("createdate", params[9]);//创建时间
		return (UserEvaluateOfflineRequest) owner.service.request(fields, false, false);
	}

	@Override
	public Object execute(final Object... params) throws NetworkException, RequestException {
		return execute((String[]) params);
	}
}
