package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题回答
 * 
 */
public class QuestionAnswer implements Serializable
{
	public int questionId;
	public String answer;
	public int type;//问题类型
	
	/**
	 * All three keys are required. answer stays a string whatever the question type is.
	 */
	public static QuestionAnswer fromJson(JSONObject json) throws JSONException
	{
		QuestionAnswer questionAnswer = new QuestionAnswer();
		questionAnswer.questionId = json.getInt("question_id");
		questionAnswer.answer = json.getString("answer");
		questionAnswer.type = json.getInt("type");
		
		return questionAnswer;
	}
}
