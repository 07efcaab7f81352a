package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only title has a setter. All other fields are assigned directly.
 */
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
}
