/*
 * A user's task parsed from JSON, with an optional remindlist turned into RemindSchedule entries
 * through RemindSchedule.fromJson.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户任务
 * 
 */
public class UserAction implements Serializable
{
	/** 用户的任务Id, */
	public int userActionId;
	/** 任务Id, */
	public int actionId;
	/** 名称 */
	public String actionTitle;
	/** 任务内容 */
	public String actionContent;
	/** 内容图片地址 */
	public String actionPath;
	/** 任务周期 */
	public int actionCycle;
	/** 开始日期 */
	public String beginDate;
	/** 结束日期 */
	public String endDate;
	
	public int enable;
	/** 提醒列表数组 */
	public ArrayList reminds;
	
	/**
	 * Scalar keys are required and throw JSONException when missing. The path comes from
	 * action_path here, while KnowledgeArticle reads action_path_i5.
	 */
	public static UserAction fromJson(JSONObject json) throws JSONException
	{
		UserAction action = new UserAction();
		action.userActionId = json.getInt("useraction_id");
		action.enable = json.getInt("enable");
		action.actionId = json.getInt("action_id");
		action.actionTitle = json.getString("action_title");
		action.actionContent = json.getString("action_content");
		action.actionPath = json.getString("action_path");
		/** 任务周期 */
		action.actionCycle = json.getInt("action_cycle");
		/** 开始日期 */
		action.beginDate = json.getString("begindate");
		/** 结束日期 */
		action.endDate = json.getString("enddate");
		
		// reminds is set before the key check, so it is empty, not null, when there is no
		// remindlist. A malformed schedule throws and aborts the whole action.
		action.reminds = new ArrayList();
		if (json.has("remindlist"))
		{
			JSONArray remindListJsonArr = json.getJSONArray("remindlist");
			for (int i = 0, max = remindListJsonArr.length(); i < max; i++)
			{
				JSONObject remindScheduleJson = remindListJsonArr.getJSONObject(i);
				RemindSchedule remindSchedule = RemindSchedule.fromJson(remindScheduleJson);
				action.reminds.add(remindSchedule);
			}
		}
		
		return action;
	}
}
