package com.valtenex.rmd.util;

import android.text.TextUtils;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;

import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.response.EvaluateResultListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Collects, page by page, the self-test records changed since the last update, merges them into
 * the local store by id, newest first, and recomputes their results. This ends the refresh.
 */
class LoadDiagnosisCallback extends RequestCallback<EvaluateResultListResponse> {

    final SyncManager manager;

    LoadDiagnosisCallback(SyncManager syncmanager) {
        manager = syncmanager;
    }

    @Override
    public void onFailure(ErrorEvent errorevent) {
        manager.status = -1000;
    }

    @Override
    public void onSuccess(EvaluateResultListResponse parser) {
        if (manager.diagnosisPage == 1) {
            manager.diagnosisQuery = parser.recCreateDate;
            manager.diagnosisTotal = parser.count;
        }
        manager.diagnosisList.addAll(parser.evaluateResults);
        //获取下一页
        if (manager.diagnosisList.size() < manager.diagnosisTotal && parser.evaluateResults.size() != 0) {
            manager.diagnosisPage++;
            manager.diagnosisLoader.searchRecords(new LoadDiagnosisCallback(manager),
                    String.valueOf(AppStatus.getUserId()),
                    String.valueOf(manager.diagnosisPage),
                    String.valueOf(20),
                    TextUtils.isEmpty(AppStatus.getLastUpdateEvaluateReportDate()) ?
                            "" : AppStatus.getLastUpdateEvaluateReportDate(), manager.diagnosisQuery);
            return;
        }

        //合并到本地评估记录
        if (manager.diagnosisList.size() > 0) {
            ArrayList<EvaluateResult> reports = manager.picStore.loadReports();
            for (EvaluateResult remote : (ArrayList<EvaluateResult>) manager.diagnosisList) {
                int position = -1;
                for (int i = 0; i < reports.size(); i++) {
                    if (reports.get(i).evaluateResultId == remote.evaluateResultId) {
                        position = i;
                        break;
                    }
                }
                if (position >= 0)
                    reports.set(position, remote);
                else
                    reports.add(remote);
            }
            // The readers (trends, reports) take the first record of a type as the latest.
            Collections.sort(reports, new Comparator<EvaluateResult>() {
                public int compare(EvaluateResult a, EvaluateResult b) {
                    return b.createDate.compareTo(a.createDate);
                }
            });
            if (manager.picStore.writeReports(reports) != 1) {
                manager.status = -1000;
                return;
            }
            // Records from the server carry no trends or result texts, so all are recomputed.
            manager.picStore.submitAll();
        }
        AppStatus.setLastUpdateEvaluateReportDate(manager.diagnosisQuery);

        manager.status += 20;
    }
}
