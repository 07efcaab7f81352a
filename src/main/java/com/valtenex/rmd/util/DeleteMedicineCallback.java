/*
 * Handles the server's reply to a queued medicine delete. A failure is logged and the record is
 * reset through resumeQueue. A success starts a thread that removes the record from the queue.
 */
package com.valtenex.rmd.util;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;
import app.core.Logger;

import com.valtenex.rmd.response.DelUserMedicineParser;

class DeleteMedicineCallback extends RequestCallback {

    final SyncManager manager;

    DeleteMedicineCallback(SyncManager syncmanager) {
        super();
        manager = syncmanager;
    }

    @Override
    public void onFailure(ErrorEvent errorevent) {
        Logger.logError((new StringBuilder()).append("Delete Medicine Error:").append(errorevent.getMessage()).toString());
        manager.resumeQueue();
    }

    public void onSuccess(DelUserMedicineParser delusermedicineparser) {
        (new Thread(new RemoveMedicineRunnable(this))).start();
    }

    @Override
    public void onSuccess(Object obj) {
        // Narrows the raw result to the parser type; any other type would throw ClassCastException
        // here.
        onSuccess((DelUserMedicineParser) obj);
    }
}
