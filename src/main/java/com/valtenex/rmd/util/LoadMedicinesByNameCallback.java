/*
 * Deletion pass of the medicine sync, using reportPage as the page counter and medicineOffset as
 * the expected total. Pages fill medicineIds; then the matching usages are dropped from
 * cacheStore, and a LoadMedicinesCallback search starts from page 1 with the same medicineKeyword.
 * A failed request or save sets status to -1000 and makes no further request, ending the chain.
 */
package com.valtenex.rmd.util;

import android.text.TextUtils;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;

import com.valtenex.rmd.model.MedicineUsage;
import com.valtenex.rmd.response.DelUserMedicineListParser;

import java.util.ArrayList;

/**
 * Collects, page by page, the ids of medicines deleted since the last update. It removes them
 * from the local store, then starts the medicine search from page 1.
 */
class LoadMedicinesByNameCallback extends RequestCallback<DelUserMedicineListParser> {

    final SyncManager manager;

    LoadMedicinesByNameCallback(SyncManager syncmanager) {
        manager = syncmanager;
    }

    @Override
    public void onFailure(ErrorEvent errorevent) {
        manager.status = -1000;
    }

    @Override
    public void onSuccess(DelUserMedicineListParser parser) {
        // The first page fixes the stamp sent as the last argument of every later request,
        // including the search.
        if (manager.reportPage == 1) {
            manager.medicineKeyword = parser.recCreateDate;
            manager.medicineOffset = parser.count;
        }
        manager.medicineIds.addAll(parser.medicineIds);
        //获取下一页
        if (manager.medicineIds.size() < manager.medicineOffset && parser.medicineIds.size() != 0) {
            manager.reportPage++;
            manager.userMedicineLoader.submit(new LoadMedicinesByNameCallback(manager),
                    String.valueOf(AppStatus.getUserId()), "", "", "",
                    String.valueOf(manager.reportPage), String.valueOf(20),
                    TextUtils.isEmpty(AppStatus.getLastUpdateMedicineDate()) ?
                            "" : AppStatus.getLastUpdateMedicineDate(), manager.medicineKeyword);
            return;
        }

        //移除本地已删除的用药
        if (manager.medicineIds.size() > 0) {
            ArrayList<MedicineUsage> items = manager.cacheStore.loadList();
            if (items.size() > 0) {
                for (Integer id : (ArrayList<Integer>) manager.medicineIds) {
                    for (MedicineUsage item : items) {
                        // Breaking right after remove keeps the for-each from throwing
                        // ConcurrentModificationException; ids with no local usage are skipped.
                        if (id == item.usageId) {
                            items.remove(item);
                            break;
                        }
                    }
                }
                if (manager.cacheStore.saveList(items) != 1) {
                    manager.status = -1000;
                    return;
                }
            }
        }

        //同步用药
        manager.reportPage = 1;
        manager.medicineLoader.sendPatientSearch(new LoadMedicinesCallback(manager),
                String.valueOf(AppStatus.getUserId()), "", "", "",
                String.valueOf(manager.reportPage), String.valueOf(20),
                TextUtils.isEmpty(AppStatus.getLastUpdateMedicineDate()) ?
                        "" : AppStatus.getLastUpdateMedicineDate(), manager.medicineKeyword);
    }
}
