/*
 * Serializable chart point that can hold nested child points in items.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DataPoint implements Serializable
{
	public int id, status;
	public int count, total;
	public double score, ratio;
	public String label;
	public ArrayList<DataPoint> items;
	
	public DataPoint()
	{
		
	}
	
	/**
	 * Sets every field from the arguments and resets status to 0. items keeps the caller's list
	 * reference, so the list is shared, and a null stays null.
	 */
	public DataPoint(int id, String label, double score, int count, int total, double ratio,
			ArrayList items)
	{
		this();
		this.id = id;
		this.label = label;
		this.score = score;
		this.count = count;
		this.total = total;
		this.ratio = ratio;
		this.items = items;
		
		status = 0;
	}
	
}
