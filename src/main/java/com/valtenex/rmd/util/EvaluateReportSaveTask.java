/*
 * Runs after an evaluation report upload succeeds. It loads the stored reports, copies the server
 * id into the one matching SyncManager's current item, writes the list back, and then removes the
 * current item.
 */
package com.valtenex.rmd.util;

import android.text.TextUtils;

import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.response.UserEvaluateOfflineRequest;
import com.valtenex.rmd.assessment.EvaluateReportStore;

import java.util.ArrayList;

class EvaluateReportSaveTask implements Runnable {
	final EvaluateReportSaveCallback callback;
	private final UserEvaluateOfflineRequest effectData;
	
	EvaluateReportSaveTask(EvaluateReportSaveCallback callback, UserEvaluateOfflineRequest effectData) {
		this.callback = callback;
		this.effectData = effectData;
	}
	
	@Override
	public void run() {
		EvaluateReportStore ues = new EvaluateReportStore();
		ArrayList<EvaluateResult> items = ues.loadReports();
		
	    for (EvaluateResult item : items) {
			// Reports are matched by label against the current item's title, and only the first
			// match is updated.
			if (! item.label.equals(callback.owner.currentItem.title))
				continue;
			
        	// An empty id keeps the local value; otherwise the id is parsed as an integer.
        	if (! TextUtils.isEmpty(effectData.evaluateResultId))
        		item.evaluateResultId = Integer.valueOf(effectData.evaluateResultId);

    		break;
		}
		
	    // The list is written back even when no report matched.
	    ues.writeReports(items);
        callback.owner.removeCurrent();
	}
}
