/*
 * Serializable display entry with label, icon, description, timestamps and sort order; only label
 * and updateTime have setters.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

public class UserInfo implements Serializable
{
	public String label;
	public String iconUrl;
	public String description;
	public String createTime;
	public String updateTime;
	public int sortOrder;
	

	public void setLabel(String label)
	{
		this.label = label;
	}

	public void setUpdateTime(String updateTime)
	{
		this.updateTime = updateTime;
	}
}
