/*
 * Deletion pass of the adverse effect sync: pages add their ids to the SyncManager's effectIds
 * until done. Then the matching local items are dropped from effectStore, and a
 * LoadEffectsCallback search begins with the same effectKeyword. Any request or save failure sets
 * status to -1000 and ends the chain, as no further request is made.
 */
package com.valtenex.rmd.util;

import android.text.TextUtils;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;

import com.valtenex.rmd.model.AdverseEffect;
import com.valtenex.rmd.response.UserUntowardEffectListParser;

import java.util.ArrayList;

/**
 * Collects, page by page, the ids of adverse effects deleted since the last update. It removes
 * them from the local store, then starts the adverse effect search from page 1.
 */
class LoadEffectsByKeyCallback extends RequestCallback<UserUntowardEffectListParser> {

    final SyncManager manager;

    LoadEffectsByKeyCallback(SyncManager syncmanager) {
        manager = syncmanager;
    }

    @Override
    public void onFailure(ErrorEvent errorevent) {
        manager.status = -1000;
    }

    @Override
    public void onSuccess(UserUntowardEffectListParser parser) {
        // Only the first page sets the stamp and the total to reach, and every later page and the
        // following search send that stamp as their last argument.
        if (manager.effectPage == 1) {
            manager.effectKeyword = parser.recCreateDate;
            manager.recordCount = parser.count;
        }
        manager.effectIds.addAll(parser.untowardIds);
        //获取下一页
        if (manager.effectIds.size() < manager.recordCount && parser.untowardIds.size() != 0) {
            manager.effectPage++;
            manager.reportLoaderByKey.requestRecordList(new LoadEffectsByKeyCallback(manager),
                    String.valueOf(AppStatus.getUserId()), String.valueOf(manager.effectPage),
                    String.valueOf(20), TextUtils.isEmpty(AppStatus.getLastUpdateUntowardEffectDate()) ?
                            "" : AppStatus.getLastUpdateUntowardEffectDate(), manager.effectKeyword);
            return;
        }

        //移除本地已删除的不良反应
        if (manager.effectIds.size() > 0) {
            ArrayList<AdverseEffect> items = manager.effectStore.loadList();
            if (items.size() > 0) {
                for (Integer id : (ArrayList<Integer>) manager.effectIds) {
                    for (AdverseEffect item : items) {
                        if (id == item.effectId) {
                            // The break leaves the loop right after remove, which would otherwise
                            // make the for-each throw ConcurrentModificationException; ids with no
                            // local match are skipped.
                            items.remove(item);
                            break;
                        }
                    }
                }
                if (manager.effectStore.saveList(items) != 1) {
                    manager.status = -1000;
                    return;
                }
            }
        }

        //同步不良反应
        manager.effectPage = 1;
        // LoadEffectsCallback shares effectPage and recordCount, and it reads page 1 as its first
        // page.
        manager.recordCount = 0;
        manager.reportLoader.sendReviewList(new LoadEffectsCallback(manager),
                String.valueOf(AppStatus.getUserId()), String.valueOf(manager.effectPage),
                String.valueOf(20), TextUtils.isEmpty(AppStatus.getLastUpdateUntowardEffectDate()) ?
                        "" : AppStatus.getLastUpdateUntowardEffectDate(), manager.effectKeyword);
    }
}
