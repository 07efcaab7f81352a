/*
 * Handles the server's reply to a queued check-report delete. A failure logs the message and
 * resets the record for a later pass. A success starts a thread that removes the record from the
 * sync list.
 */
package com.valtenex.rmd.util;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;
import app.core.Logger;

import com.valtenex.rmd.response.DelUserCheckReportParser;

class DeleteReportCallback extends RequestCallback {

    final SyncManager manager;

    DeleteReportCallback(SyncManager syncmanager) {
        super();
        manager = syncmanager;
    }

    @Override
    public void onFailure(ErrorEvent errorevent) {
        Logger.logError((new StringBuilder()).append("Delete UntowardEffect Error:").append(errorevent.getMessage()).toString());
        manager.resumeQueue();
    }

    public void onSuccess(DelUserCheckReportParser delusercheckreportparser) {
        (new Thread(new RemoveReportRunnable(this))).start();
    }

    @Override
    public void onSuccess(Object obj) {
        // Narrows the raw result to the parser type; any other type would throw ClassCastException
        // here.
        onSuccess((DelUserCheckReportParser) obj);
    }
}
