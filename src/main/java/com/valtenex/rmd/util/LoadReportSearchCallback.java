/*
 * Check report stage of the sync. It pages with medicinePage and counts against diagnosisTotal,
 * while reportIds collects CheckReport objects. The merged list is written with saveReports; on
 * success the last-update check report date becomes diagnosisKeyword, status rises by 20 and
 * loadDiagnosis runs the next stage. A failed request or save sets status to -1000, keeps the old
 * date and stops the chain.
 */
package com.valtenex.rmd.util;

import android.text.TextUtils;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;

import com.valtenex.rmd.model.CheckReport;
import com.valtenex.rmd.response.CheckReportListResponse;

import java.util.ArrayList;

/**
 * Collects, page by page, the check reports changed since the last update, merges them into the
 * local store by id, then goes on to the self-test records.
 */
class LoadReportSearchCallback extends RequestCallback<CheckReportListResponse> {

    final SyncManager manager;

    LoadReportSearchCallback(SyncManager syncmanager) {
        manager = syncmanager;
    }

    @Override
    public void onFailure(ErrorEvent errorevent) {
        manager.status = -1000;
    }

    @Override
    public void onSuccess(CheckReportListResponse parser) {
        if (manager.medicinePage == 1) {
            // A stamp already held in diagnosisKeyword is kept; otherwise the first page's
            // createDate is used.
            if (TextUtils.isEmpty(manager.diagnosisKeyword))
                manager.diagnosisKeyword = parser.createDate;
            // diagnosisTotal is reused by the self-test stage, which sets it anew on its own first
            // page.
            manager.diagnosisTotal = parser.count;
        }
        manager.reportIds.addAll(parser.checkReports);
        //获取下一页
        if (manager.reportIds.size() < manager.diagnosisTotal && parser.checkReports.size() != 0) {
            manager.medicinePage++;
            manager.userMedicineLoadApi.sendRecordSearch(new LoadReportSearchCallback(manager),
                    String.valueOf(AppStatus.getUserId()), "", "",
                    String.valueOf(manager.medicinePage), String.valueOf(20),
                    TextUtils.isEmpty(AppStatus.getLastUpdateCheckReportDate()) ?
                            "" : AppStatus.getLastUpdateCheckReportDate(), manager.diagnosisKeyword);
            return;
        }

        //合并到本地检查报告
        if (manager.reportIds.size() > 0) {
            ArrayList<CheckReport> reports = manager.fileStore.loadReports();
            for (CheckReport remote : (ArrayList<CheckReport>) manager.reportIds) {
                int position = -1;
                for (int i = 0; i < reports.size(); i++) {
                    if (reports.get(i).id == remote.id) {
                        position = i;
                        break;
                    }
                }
                // Reports are matched by id: replaced in place when found, appended when new.
                if (position >= 0)
                    reports.set(position, remote);
                else
                    reports.add(remote);
            }
            if (manager.fileStore.saveReports(reports) != 1) {
                manager.status = -1000;
                return;
            }
        }
        AppStatus.setLastUpdateCheckReportDate(manager.diagnosisKeyword);

        manager.status += 20;
        manager.loadDiagnosis();
    }
}
