/*
 * Reacts to messages sent to the handler that startTimer gives to CountdownTimer. A message with
 * what 0 records a failure. A message with what 2 adds 20 to status and starts the medicine load.
 * Both cancel the timer and drop it, so startTimer can create a new one.
 */
package com.valtenex.rmd.util;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {

    final SyncManager manager;

    ResultHandler(SyncManager syncmanager) {
        super();
        manager = syncmanager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;

            case 0:
                manager.timer.cancel();
                manager.status = -1000;
                manager.timer = null;
                break;

            case 2:
                manager.timer.cancel();
                // Example: status 0 becomes 20 before loadMedicines runs; SyncRunnable keeps
                // holding off while status stays between 0 and 99.
                manager.status += 20;
                manager.timer = null;
                manager.loadMedicines();
                break;
        }
    }
}
