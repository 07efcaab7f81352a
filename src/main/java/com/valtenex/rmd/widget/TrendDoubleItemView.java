package com.valtenex.rmd.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * Two trend charts one above the other: the first map on top.
 */
public class TrendDoubleItemView extends TrendItemView {

	public TrendDoubleItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addChart();
	}

	public void setData(Map first, Map second) {
		showData(0, first);
		showData(1, second);
	}
}
