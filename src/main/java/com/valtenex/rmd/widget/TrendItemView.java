package com.valtenex.rmd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A trend chart under a row of span buttons (1, 3 or 6 months). Its points come as a map whose
 * values are TrendPoints; a span change redraws them.
 */
public class TrendItemView extends LinearLayout {
	private static final int[] TYPES = { 1, 3, 6 };
	private static final String[] TYPE_NAMES = { "近1个月", "近3个月", "近6个月" };

	private final List<ChartView> charts = new ArrayList<ChartView>();
	private final List<Map> chartData = new ArrayList<Map>();

	public TrendItemView(Context context) {
		this(context, null);
	}

	public TrendItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout tabs = new LinearLayout(context);
		for (int i = 0; i < TYPES.length; i++) {
			final int type = TYPES[i];
			Button tab = new Button(context);
			tab.setText(TYPE_NAMES[i]);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setType(type);
					for (int c = 0; c < charts.size(); c++) {
						showData(c, chartData.get(c));
					}
				}
			});
			tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addChart();
	}

	protected void addChart() {
		ChartView chart = new ChartView(getContext());
		charts.add(chart);
		chartData.add(null);
		addView(chart, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	/**
	 * Draws the map's TrendPoints in chart i; null leaves it as it is.
	 */
	protected void showData(int i, Map data) {
		chartData.set(i, data);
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
		for (int i = 0; i < charts.size(); i++) {
			charts.get(i).clear();
			chartData.set(i, null);
		}
	}

	/**
	 * Removes the points only; unit, mode and span stay.
	 */
	public void clearChart() {
		for (int i = 0; i < charts.size(); i++) {
			charts.get(i).setDataList(new ArrayList());
			chartData.set(i, null);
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
