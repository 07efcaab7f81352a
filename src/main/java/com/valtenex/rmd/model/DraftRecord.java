/*
 * Mutable draft holder with public fields and setters; only title also has a getter.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DraftRecord implements Serializable
{
	public String title, summary, content, author;
	public ArrayList tags;
	public int priority;
	public int version;

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getTitle()
	{
		return title;
	}

	public void setSummary(String summary)
	{
		this.summary = summary;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setAuthor(String author)
	{
		this.author = author;
	}

	/**
	 * Stores the caller's list reference rather than a copy, so later changes to that list show up
	 * here.
	 */
	public void setTags(ArrayList tags)
	{
		this.tags = tags;
	}

	public void setPriority(int priority)
	{
		this.priority = priority;
	}

	public void setVersion(int version)
	{
		this.version = version;
	}
}
