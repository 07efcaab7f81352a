/*
 * Parses the reply to answering a care question into a new object with an alert text, an optional
 * KnowledgeArticle and an optional UserKnowledgeArticle. parse rejects a null body and any trimmed
 * code other than "0". After that, alertmessage may be absent, while advice and knowledge must be
 * present but may hold a non-object value.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;
import com.valtenex.rmd.model.KnowledgeArticle;
import com.valtenex.rmd.model.UserKnowledgeArticle;
import com.valtenex.rmd.model.Option;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAnswerCareRequest implements Option {
	/**
	 * 回答后的信息
	 */
	public String alertMessage;
	/**
	 * 更多建议信息
	 */
	public KnowledgeArticle advice;
	/**
	 * 更多百科信息
	 */
	public UserKnowledgeArticle knowledge;


	@Override
	public Option setLabel(String jsonData) throws ServerException {
		return parse(jsonData);
	}

	@Override
	public String getLabel() {
		return "http://interface.consult.example/ConsultAndroidAPI/V8/useranswercare?";
	}

	@Override
	public int getId() {
		return 0;
	}
	
	/**
	 * 解析返回的Json字符串
	 */
	public UserAnswerCareRequest parse(String jsonData) throws ServerException {
		if(jsonData == null){		
			throw new ServerException("-1", "无返回状态");
		}
				
		UserAnswerCareRequest userAnswerCareRequest = new UserAnswerCareRequest();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);			
			if(!jsonObject.getString("code").toString().trim().equals("0")){
				Log.v("[Error code]", jsonObject.getString("code"));
				throw new ServerException(jsonObject.getString("code"),jsonObject.getString("message"));
			}
			
			if(jsonObject.has("alertmessage")){
				userAnswerCareRequest.alertMessage = jsonObject.getString("alertmessage");
			}else{
				// An empty string, not null, stands for a missing alertmessage, so callers can use
				// it without a null check.
				userAnswerCareRequest.alertMessage = "";
			}
			
			// get throws JSONException when advice is missing, which fails the parse; a present
			// value such as JSON null or a string gives a null advice.
			if(jsonObject.get("advice") instanceof JSONObject){
				userAnswerCareRequest.advice = KnowledgeArticle.fromJson(jsonObject.getJSONObject("advice"));
			}else{
				userAnswerCareRequest.advice = null;
			}
			
			if(jsonObject.get("knowledge") instanceof JSONObject){
				userAnswerCareRequest.knowledge = UserKnowledgeArticle.fromJson(jsonObject.getJSONObject("knowledge"));
			}else{
				userAnswerCareRequest.knowledge = null;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return userAnswerCareRequest;
	}
}
