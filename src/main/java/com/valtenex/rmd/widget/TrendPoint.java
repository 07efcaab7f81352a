package com.valtenex.rmd.widget;

/**
 * One value of a trend chart at a time (yyyyMMddHHmmss). ChartView sets the column index and
 * sorts points by time.
 */
public class TrendPoint implements Comparable<TrendPoint> {
	private String time;
	private float value;
	private int index;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public int compareTo(TrendPoint other) {
		return String.valueOf(time).compareTo(String.valueOf(other.time));
	}
}
