/*
 * Pages through the server's list of deleted check-report ids, drops the matching reports from
 * local storage, and then starts the check-report search sync. loadReports must run first, because
 * it resets reportIdList, medicinePage to 1 and medicineTotal to 0, which this callback reads and
 * grows. Each page request is given a new instance of this callback. A failure at any step sets
 * the manager's status to -1000.
 */
package com.valtenex.rmd.util;

import android.text.TextUtils;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;

import com.valtenex.rmd.model.CheckReport;
import com.valtenex.rmd.response.DelUserCheckReportListParser;

import java.util.ArrayList;

class LoadReportsCallback extends RequestCallback {

    final SyncManager manager;

    LoadReportsCallback(SyncManager syncmanager) {
        super();
        manager = syncmanager;
    }

    @Override
    public void onFailure(ErrorEvent errorevent) {
        // -1000 is the failure value; SyncRunnable does not wait on it, and startTimer may start a
        // new load from it.
        manager.status = -1000;
    }

    public void onLoaded(DelUserCheckReportListParser delusercheckreportlistparser) {
        // Only the first page sets the total count and the recCreateDate value; later pages pass
        // that value back as the last argument of each request.
        if (manager.medicinePage == 1) {
            manager.diagnosisKeyword = delusercheckreportlistparser.recCreateDate;
            manager.medicineTotal = delusercheckreportlistparser.count;
        }
        manager.reportIdList.addAll(delusercheckreportlistparser.reportIds);
        //获取下一页的检查报告记录
        if (manager.reportIdList.size() < manager.medicineTotal && delusercheckreportlistparser.reportIds.size() != 0) {
            // Example with pages of 20 and a total of 45: after page 1 the list holds 20, after
            // page 2 it holds 40, and page 3 brings 45, so paging stops. An empty page also stops
            // paging even when the total is not reached.
            manager.medicinePage++;
            //进行最新数据查询
            manager.userMedicineRemoteApi.submit(new LoadReportsCallback(manager),
                    String.valueOf(AppStatus.getUserId()), "", "", String.valueOf(manager.medicinePage),
                    String.valueOf(20), TextUtils.isEmpty(AppStatus.getLastUpdateCheckReportDate()) ?
                            "" : AppStatus.getLastUpdateCheckReportDate(), manager.diagnosisKeyword);
            return;
        }

        //移除本地已删除的检查报告
        if (manager.reportIdList.size() > 0) {
            ArrayList<CheckReport> reports = manager.fileStore.loadReports();
            if (reports.size() > 0) {
                // For each deleted id, only the first local report with that id is removed; ids
                // with no local match are ignored.
                for (Integer id : (ArrayList<Integer>) manager.reportIdList) {
                    int position = -1, pos = 0;
                    for (CheckReport report : reports) {
                        if (id == report.id) {
                            position = pos;
                            break;
                        }
                        pos++;
                    }
                    //进行信息的移除
                    if (position >= 0) {
                        reports.remove(position);
                    }
                }
                //进行信息的存储
                if (manager.fileStore.saveReports(reports) != 1) {
                    //无法存储，标记失败
                    manager.status = -1000;
                    return;
                }
            }
        }

        //同步检查报告
        manager.medicinePage = 1;
        // The search begins again at page 1, reusing the same page field that the id paging above
        // advanced.
        manager.userMedicineLoadApi.sendRecordSearch(new LoadReportSearchCallback(manager),
                String.valueOf(AppStatus.getUserId()), "", "",
                String.valueOf(manager.medicinePage), String.valueOf(20),
                TextUtils.isEmpty(AppStatus.getLastUpdateCheckReportDate()) ?
                        "" : AppStatus.getLastUpdateCheckReportDate(), manager.diagnosisKeyword);
    }

    @Override
    public void onSuccess(Object obj) {
        onLoaded((DelUserCheckReportListParser) obj);
    }
}
