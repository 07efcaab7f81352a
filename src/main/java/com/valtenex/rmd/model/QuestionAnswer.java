/*
 * Answer to one question, with its question type, built from JSON or set through plain getters and
 * setters.
 */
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
	 * question_id, answer and type are all required, and a missing key throws JSONException. The
	 * setters below store values without any checks.
	 */
	public static QuestionAnswer fromJson(JSONObject json) throws JSONException
	{
		QuestionAnswer questionAnswer = new QuestionAnswer();
		questionAnswer.questionId = json.getInt("question_id");
		questionAnswer.answer = json.getString("answer");
		questionAnswer.type = json.getInt("type");
		
		return questionAnswer;
	}

	public int getQuestionId()
	{
		return questionId;
	}

	public void setQuestionId(int questionId)
	{
		this.questionId = questionId;
	}

	public String getAnswer()
	{
		return answer;
	}

	public void setAnswer(String answer)
	{
		this.answer = answer;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}
}
