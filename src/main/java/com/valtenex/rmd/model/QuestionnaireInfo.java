/*
 * Questionnaire id, mode and type parsed from questionnaire_id, questionnaire_mode and
 * questionnaire_type. fromJson throws JSONException if any key is absent.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问卷信息
 * 
 */
public class QuestionnaireInfo implements Serializable
{
	public int questionnaireId;//问卷Id
	public int mode;
	public int type;
	
	public static QuestionnaireInfo fromJson(JSONObject json) throws JSONException
	{
		QuestionnaireInfo questionnaireInfo = new QuestionnaireInfo();
		
		questionnaireInfo.questionnaireId = json.getInt("questionnaire_id");
		questionnaireInfo.mode = json.getInt("questionnaire_mode");
		questionnaireInfo.type = json.getInt("questionnaire_type");
		
		return questionnaireInfo;
	}
}
