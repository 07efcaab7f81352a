/*
 * After a failed request, marks the current queued record as waiting again (version 0), moves
 * currentIndex past it and schedules the next pass after retryDelay.
 */
package com.valtenex.rmd.util;

import com.valtenex.rmd.model.DraftRecord;

import java.util.ArrayList;

class ResetRunnable implements Runnable {

    final SyncManager manager;

    ResetRunnable(SyncManager syncmanager) {
        manager = syncmanager;
    }

    @Override
    public void run() {
        //更新记录（复位）
        ArrayList stores = manager.itemStore.loadSyncList();
        for (DraftRecord temp : (ArrayList<DraftRecord>) stores) {
            if (!temp.title.equals(manager.currentItem.title)) {
                continue;
            }
            temp.version = 0;
            manager.itemStore.saveSyncList(stores);
            // Advancing the index makes the next pass try the following record instead of the
            // failed one; SyncRunnable wraps it back to 0 past the end. If no stored record has
            // the current title, no message is posted here.
            manager.currentIndex++;
            //稍后继续读取数据
            manager.syncHandler.sendEmptyMessageDelayed(10, manager.retryDelay);
            break;
        }
    }
}
