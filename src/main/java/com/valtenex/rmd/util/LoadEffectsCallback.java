/*
 * Search pass of the adverse effect sync, sharing its paging fields with the deletion pass. Pages
 * are gathered into effectList and merged into effectStore. Only after a good save is the
 * last-update date set to effectKeyword, status raised by 20 and the check report stage started
 * with loadReports. A failed request or save sets status to -1000 and leaves the stored date as it
 * was, so the next refresh asks from the older date again.
 */
package com.valtenex.rmd.util;

import android.text.TextUtils;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;

import com.valtenex.rmd.model.AdverseEffect;
import com.valtenex.rmd.response.UntowardEffectListApi;

import java.util.ArrayList;

/**
 * Collects, page by page, the adverse effects changed since the last update, merges them into the
 * local store by id, then goes on to the check reports.
 */
class LoadEffectsCallback extends RequestCallback<UntowardEffectListApi> {

    final SyncManager manager;

    LoadEffectsCallback(SyncManager syncmanager) {
        manager = syncmanager;
    }

    @Override
    public void onFailure(ErrorEvent errorevent) {
        manager.status = -1000;
    }

    @Override
    public void onSuccess(UntowardEffectListApi parser) {
        if (manager.effectPage == 1) {
            // The stamp from the deletion pass is kept; the response's own stamp is used only when
            // none was set.
            if (TextUtils.isEmpty(manager.effectKeyword))
                manager.effectKeyword = parser.recCreateDate;
            manager.recordCount = parser.count;
        }
        manager.effectList.addAll(parser.untowardEffectList);
        //获取下一页
        if (manager.effectList.size() < manager.recordCount && parser.untowardEffectList.size() != 0) {
            manager.effectPage++;
            manager.reportLoader.sendReviewList(new LoadEffectsCallback(manager),
                    String.valueOf(AppStatus.getUserId()), String.valueOf(manager.effectPage),
                    String.valueOf(20), TextUtils.isEmpty(AppStatus.getLastUpdateUntowardEffectDate()) ?
                            "" : AppStatus.getLastUpdateUntowardEffectDate(), manager.effectKeyword);
            return;
        }

        //合并到本地不良反应
        if (manager.effectList.size() > 0) {
            ArrayList<AdverseEffect> items = manager.effectStore.loadList();
            for (AdverseEffect remote : (ArrayList<AdverseEffect>) manager.effectList) {
                int position = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).effectId == remote.effectId) {
                        position = i;
                        break;
                    }
                }
                // Existing ids are replaced in place and new ones appended; a later duplicate in
                // effectList overwrites the earlier one.
                if (position >= 0)
                    items.set(position, remote);
                else
                    items.add(remote);
            }
            if (manager.effectStore.saveList(items) != 1) {
                manager.status = -1000;
                return;
            }
        }
        AppStatus.setLastUpdateUntowardEffectDate(manager.effectKeyword);

        manager.status += 20;
        manager.loadReports();
    }
}
