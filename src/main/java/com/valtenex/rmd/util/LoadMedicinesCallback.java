/*
 * Search pass of the medicine sync. Pages collect into medicineList until medicineTotal is
 * reached, then the usages are merged into cacheStore by usageId. Only after a good save is the
 * last-update medicine date set to medicineKeyword, status raised by 20 and loadEffects called. A
 * failed request or save sets status to -1000, keeps the old date and starts no later stage.
 */
package com.valtenex.rmd.util;

import android.text.TextUtils;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;

import com.valtenex.rmd.model.MedicineUsage;
import com.valtenex.rmd.response.MedicineListApi;

import java.util.ArrayList;

/**
 * Collects, page by page, the medicines changed since the last update, merges them into the local
 * store by id, then goes on to the adverse effects.
 */
class LoadMedicinesCallback extends RequestCallback<MedicineListApi> {

    final SyncManager manager;

    LoadMedicinesCallback(SyncManager syncmanager) {
        manager = syncmanager;
    }

    @Override
    public void onFailure(ErrorEvent errorevent) {
        manager.status = -1000;
    }

    @Override
    public void onSuccess(MedicineListApi parser) {
        if (manager.reportPage == 1) {
            // A stamp set by the deletion pass wins; the response's stamp fills it only when
            // empty.
            if (TextUtils.isEmpty(manager.medicineKeyword))
                manager.medicineKeyword = parser.recCreateDate;
            manager.medicineTotal = parser.count;
        }
        manager.medicineList.addAll(parser.medicineList);
        //获取下一页
        if (manager.medicineList.size() < manager.medicineTotal && parser.medicineList.size() != 0) {
            manager.reportPage++;
            manager.medicineLoader.sendPatientSearch(new LoadMedicinesCallback(manager),
                    String.valueOf(AppStatus.getUserId()), "", "", "",
                    String.valueOf(manager.reportPage), String.valueOf(20),
                    TextUtils.isEmpty(AppStatus.getLastUpdateMedicineDate()) ?
                            "" : AppStatus.getLastUpdateMedicineDate(), manager.medicineKeyword);
            return;
        }

        //合并到本地用药
        if (manager.medicineList.size() > 0) {
            ArrayList<MedicineUsage> items = manager.cacheStore.loadList();
            for (MedicineUsage remote : (ArrayList<MedicineUsage>) manager.medicineList) {
                int position = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).usageId == remote.usageId) {
                        position = i;
                        break;
                    }
                }
                // Known usageIds are replaced in place and others appended; if medicineList holds
                // one id twice, the later copy is stored.
                if (position >= 0)
                    items.set(position, remote);
                else
                    items.add(remote);
            }
            if (manager.cacheStore.saveList(items) != 1) {
                manager.status = -1000;
                return;
            }
        }
        AppStatus.setLastUpdateMedicineDate(manager.medicineKeyword);

        manager.status += 20;
        manager.loadEffects();
    }
}
