package com.valtenex.rmd.util;

import android.text.TextUtils;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;
import app.core.Logger;

import com.valtenex.rmd.model.CheckReport;
import com.valtenex.rmd.response.SetUserCheckReportRequest;

import java.util.ArrayList;

/**
 * Result of saving a check report without pictures. On error the record goes back to the queue.
 * On success the server id is stored on the local report. A record with pictures keeps that id in
 * priority, so the next pass uploads the pictures; any other record is removed.
 */
class SaveCheckReportCallback extends RequestCallback<SetUserCheckReportRequest> {
	final SyncManager owner;

	SaveCheckReportCallback(SyncManager owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(ErrorEvent e) {
		Logger.logError("Save CheckReport Error:" + e.getMessage());
		owner.resumeQueue();
	}

	@Override
	public void onSuccess(final SetUserCheckReportRequest reportData) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int reportId = TextUtils.isEmpty(reportData.userCheckReportId) ? 0 : Integer.valueOf(reportData.userCheckReportId);
				ArrayList<CheckReport> reports = owner.fileStore.loadReports();
				for (CheckReport report : reports) {
					if (!owner.currentItem.title.equals(report.reportName))
						continue;
					if (reportId > 0)
						report.id = reportId;
					break;
				}
				owner.fileStore.saveReports(reports);

				if (reportId > 0 && owner.currentItem.tags != null && owner.currentItem.tags.size() > 0) {
					owner.currentItem.priority = reportId;
					owner.updateItem(owner.currentItem);
				} else {
					owner.removeCurrent();
				}
			}
		}).start();
	}
}
