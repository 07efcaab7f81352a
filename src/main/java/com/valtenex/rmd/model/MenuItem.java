package com.valtenex.rmd.model;

import java.io.Serializable;

/**
 * A pushed message that leads to one function of the app: its push type, id, title and text.
 */
public class MenuItem implements Serializable
{
	public int type;
	public int id;
	public String title;
	public String content;

	public MenuItem(int type, int id, String title, String content)
	{
		this.type = type;
		this.id = id;
		this.title = title;
		this.content = content;
	}
}
