package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UserEvaluateOfflineRequest;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

/**
 * 用户离线自评提交后台
 *
 */
public class EvaluateSubmitRequest extends AsyncRequest {
	/**
	 * EvaluateSubmitCallback reads this field directly. submit sends ten values under request code
	 * 81, in the order the callback indexes them: answerscore at 6, answerlist at 7,
	 * answer_pic_list at 8.
	 */
	ApiClient service = null;
	public EvaluateSubmitRequest() {
		service = new ApiClient(new UserEvaluateOfflineRequest());
	}
	
	/**
	 * 
	 * @param listener
	 * @param actId 接口名
	 * @param version 版本
	 * @param ts 时间戳
	 * @param vkey 验证码
	 * @param user_id 用户ID
	 * @param evaluate_type 自评类型
	 * @param answerscore 作答分数
	 * @param answerList 作答结果
	 * @param answerPicList 自评照片文件名(数组)
	 * @param createDate 创建时间
	 */
	public void submit(final RequestCallback listener, final String actId, final String version, final String ts, final String vkey,
			final String user_id,final String evaluate_type,final String answerscore,final String answerList,final String answerPicList, final String createDate) {
		/*actid		接口名															
		version		版本号												
		ts	时间戳															
		vkey		用户标识串			
		user_id		用户ID														
		evaluate_type	自评类型														
		answerscore	作答分数														
		answerlist		作答结果												
		answer_pic_list		自评照片文件名(数组)												
		createdate		创建时间
		***/
		startTask(81, listener, new EvaluateSubmitCallback(this), new String[]{actId, version, ts, vkey, user_id, evaluate_type,answerscore,answerList,answerPicList, createDate});
	}
}
