/*
 * Receives the delayed message 10 that the queue loop posts and starts the next SyncRunnable
 * thread, but only while running is true, so stop() ends the loop at its next tick.
 */
package com.valtenex.rmd.util;

import android.os.Handler;
import android.os.Message;

class SyncHandler extends Handler {

    final SyncManager manager;

    SyncHandler(SyncManager syncmanager) {
        super();
        manager = syncmanager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;

            case 10:
                if (manager.running)
                    manager.startSyncThread();
                break;
        }
    }
}
