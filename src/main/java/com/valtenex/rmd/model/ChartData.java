/*
 * Serializable chart summary with unit, label, average, count and an untyped list of points.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ChartData implements Serializable
{
	public String unit, label;
	public double average;
	public int count;
	public ArrayList points;
}
