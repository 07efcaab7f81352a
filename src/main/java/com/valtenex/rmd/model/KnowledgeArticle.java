/*
 * Knowledge article that can carry an attached action (id, title, content, path, cycle, type). It
 * is built from JSON by fromJson and exposed through matching getters and setters over the public
 * fields.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 知识文章
 * 
 */
public class KnowledgeArticle implements Serializable
{
	/**
	 * A parsed article can have id 0 only when the JSON id itself is 0, since fromJson returns
	 * null when the key is missing.
	 */
	public int id;
	public int sourceType; // 文章来源
	public String title; // 文章标题
	public String content; // 文章内容
	public String doctorContent; // 医生留言内容
	public String doctorName; // 医生的名字
	public String createDate;
	public int readStatus; // 读取状态
	public int actionId;
	public String actionTitle; // 任务名称
	public String actionContent;
	public String actionPath;
	public int actionCycle; // 任务周期
	public int actionType;
	
	
	/**
	 * Returns null, not an exception, when the object has no id key, so callers must check for
	 * null. Once id is present, every other key is required, and a missing one throws
	 * JSONException.
	 */
	public static KnowledgeArticle fromJson(JSONObject json) throws JSONException
	{
		KnowledgeArticle article = new KnowledgeArticle();
		if (!json.has("id"))
		{
			// The instance built above is dropped here, so the caller gets null rather than an
			// empty article.
			article = null;
			return article;
		}
		
		article.id = json.getInt("id");
		// JSON keys differ from the field names here: title and content come from knowledge_title
		// and knowledge_content, sourceType from sourcetype, and readStatus from readstatus.
		article.title = json.getString("knowledge_title");
		article.content = json.getString("knowledge_content");
		article.doctorContent = json.getString("doctor_content");
		article.sourceType = json.getInt("sourcetype");
		article.doctorName = json.getString("doctor_name");
		article.actionId = json.getInt("action_id");
		article.actionTitle = json.getString("action_title");
		article.actionContent = json.getString("action_content");
		// The path is read from action_path_i5, not action_path.
		article.actionPath = json.getString("action_path_i5");
		article.actionType= json.getInt("action_type");
		article.actionCycle = json.getInt("action_cycle");
		article.createDate = json.getString("createdate");
		article.readStatus = json.getInt("readstatus");
		
		return article;
	}

	/**
	 * The accessors below read and write the public fields directly with no checks, so a setter
	 * can store null or any int.
	 */
	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getDoctorContent()
	{
		return doctorContent;
	}

	public void setDoctorContent(String doctorContent)
	{
		this.doctorContent = doctorContent;
	}

	public int getSourceType()
	{
		return sourceType;
	}

	public void setSourceType(int sourceType)
	{
		this.sourceType = sourceType;
	}

	public String getDoctorName()
	{
		return doctorName;
	}

	public void setDoctorName(String doctorName)
	{
		this.doctorName = doctorName;
	}

	public int getActionId()
	{
		return actionId;
	}

	public void setActionId(int actionId)
	{
		this.actionId = actionId;
	}

	public String getActionTitle()
	{
		return actionTitle;
	}

	public void setActionTitle(String actionTitle)
	{
		this.actionTitle = actionTitle;
	}

	public String getActionContent()
	{
		return actionContent;
	}

	public void setActionContent(String actionContent)
	{
		this.actionContent = actionContent;
	}

	public String getActionPath()
	{
		return actionPath;
	}

	public void setActionPath(String actionPath)
	{
		this.actionPath = actionPath;
	}

	public int getActionCycle()
	{
		return actionCycle;
	}

	public void setActionCycle(int actionCycle)
	{
		this.actionCycle = actionCycle;
	}

	public int getActionType()
	{
		return actionType;
	}

	public void setActionType(int actionType)
	{
		this.actionType = actionType;
	}

	public String getCreateDate()
	{
		return createDate;
	}

	public void setCreateDate(String createDate)
	{
		this.createDate = createDate;
	}

	public int getReadStatus()
	{
		return readStatus;
	}

	public void setReadStatus(int readStatus)
	{
		this.readStatus = readStatus;
	}
}
