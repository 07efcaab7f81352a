/*
 * Serves RecordListApi.loadRecords by returning whatever a new EvaluateReportStore's loadReports
 * gives, without going through the owner's network client and declaring no network exceptions.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.assessment.EvaluateReportStore;
import framework.lib.core.task.TaskWorker;
import java.util.ArrayList;

class DefaultRecordListCallback implements TaskWorker<String, ArrayList> {
	final RecordListApi owner;

	DefaultRecordListCallback(RecordListApi owner) {
		this.owner = owner;
	}

	@Override
	public ArrayList execute(String... params) {
		EvaluateReportStore store = new EvaluateReportStore();
		return store.loadReports();

	}

}
