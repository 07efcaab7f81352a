package com.valtenex.rmd.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the chart when its delayed message 1000 comes.
 */
class ChartHandler extends Handler {
	final ChartView chartView;

	ChartHandler(ChartView chartView) {
		this.chartView = chartView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1000) {
			chartView.invalidate();
		}
	}
}
