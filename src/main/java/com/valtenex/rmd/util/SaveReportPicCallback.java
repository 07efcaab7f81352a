package com.valtenex.rmd.util;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;
import app.core.Logger;

import com.valtenex.rmd.model.CheckReport;
import com.valtenex.rmd.model.PicInfo;
import com.valtenex.rmd.model.ReportPic;
import com.valtenex.rmd.response.SetUserCheckReportPicRequest;

import java.util.ArrayList;

/**
 * Result of uploading up to four pictures of a check report. On error the record goes back to the
 * queue. On success each local picture with a returned key gets its server id and url, the sent
 * pictures leave the record, and the record is removed once none is left.
 */
class SaveReportPicCallback extends RequestCallback<SetUserCheckReportPicRequest> {
	final SyncManager owner;

	SaveReportPicCallback(SyncManager owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(ErrorEvent e) {
		Logger.logError("Save ReportPic Error:" + e.getMessage());
		owner.resumeQueue();
	}

	@Override
	public void onSuccess(final SetUserCheckReportPicRequest picData) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<CheckReport> reports = owner.fileStore.loadReports();
				for (CheckReport report : reports) {
					if (!owner.currentItem.title.equals(report.reportName))
						continue;
					for (PicInfo pi : (ArrayList<PicInfo>) picData.picList) {
						for (ReportPic pic : report.pics) {
							if (!pi.key.equals(pic.label))
								continue;
							pic.id = pi.id;
							pic.picUrl = pi.url;
							break;
						}
					}
					break;
				}
				owner.fileStore.saveReports(reports);

				// The request sent the first four pictures of the record.
				ArrayList pics = owner.currentItem.tags;
				for (int i = 0; i < 4 && pics.size() > 0; i++)
					pics.remove(0);
				if (pics.size() > 0)
					owner.updateItem(owner.currentItem);
				else
					owner.removeCurrent();
			}
		}).start();
	}
}
