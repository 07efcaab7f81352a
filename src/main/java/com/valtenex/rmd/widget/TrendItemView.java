package com.valtenex.rmd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valtenex.rmd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A trend chart. Its points come as a map whose values are TrendPoints.
 */
public class TrendItemView extends LinearLayout {
	private final List<ChartView> charts = new ArrayList<ChartView>();

	public TrendItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		addChart();
	}

	protected void addChart() {
		ChartView chart = new ChartView(getContext());
		charts.add(chart);
		// A height of its own, as the chart measures to nothing inside a scrolling page; in a page
		// of fixed height the charts share what is left.
		addView(chart, new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.trend_chart_height), 1f));
	}

	/**
	 * Draws the map's TrendPoints in chart i; null leaves it as it is.
	 */
	protected void showData(int i, Map data) {
		if (data != null) {
			ChartView chart = charts.get(i);
			chart.refreshXLabels();
			chart.loadData(new ArrayList(data.values()), 0);
		}
	}

	public void setChartViewBeans(Map data) {
		showData(0, data);
	}

	/**
	 * Empties the charts, with their unit and labels.
	 */
	public void clear() {
		for (ChartView chart : charts) {
			chart.clear();
		}
	}

	/**
	 * Removes the points only; unit, mode and type stay.
	 */
	public void clearChart() {
		for (ChartView chart : charts) {
			chart.setDataList(new ArrayList());
		}
	}

	public void setEntry(int entry) {
		for (ChartView chart : charts) {
			chart.setEntry(entry);
		}
	}

	public void setDecimal(int decimal) {
		for (ChartView chart : charts) {
			chart.setDecimal(decimal);
		}
	}

	public void setUnit(String unit) {
		for (ChartView chart : charts) {
			chart.setUnit(unit);
		}
	}

	public void setMode(int mode) {
		for (ChartView chart : charts) {
			chart.setMode(mode);
		}
	}

	public void setType(int type) {
		for (ChartView chart : charts) {
			chart.setType(type);
		}
	}
}
