package com.valtenex.rmd.activity;

import b.a.a.a.c_2;
import b.a.a.c.b_2;

import java.util.ArrayList;

class EvaluateListCallback extends c_2 {
	final ReportEvaluateResultListActivity activity;

	EvaluateListCallback(ReportEvaluateResultListActivity reportEvaluateResultListActivity) {
		this.activity = reportEvaluateResultListActivity;
	}

	@Override
	public void a(b_2 error) {
	}

	@Override
	public void a(Object result) {
		a((ArrayList) result);
	}

	/**
	 * Replaces the reports list wholesale; the adapter reads activity.reports directly.
	 */
	public void a(ArrayList arrayList) {
		this.activity.reports = arrayList;
		this.activity.refreshView();
	}
}
