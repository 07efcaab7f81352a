/*
 * Handles the server's reply to a queued adverse-effect delete. A failure is logged and the record
 * is reset for a later pass. A success starts a thread that removes the record from the sync list.
 */
package com.valtenex.rmd.util;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;
import app.core.Logger;

import com.valtenex.rmd.response.DelUserUntowardEffectParser;

class DeleteEffectCallback extends RequestCallback {

    final SyncManager manager;

    DeleteEffectCallback(SyncManager syncmanager) {
        super();
        manager = syncmanager;
    }

    @Override
    public void onFailure(ErrorEvent errorevent) {
        Logger.logError((new StringBuilder()).append("Delete UntowardEffect Error:").append(errorevent.getMessage()).toString());
        manager.resumeQueue();
    }

    public void onSuccess(DelUserUntowardEffectParser deluseruntowardeffectparser) {
        (new Thread(new RemoveEffectRunnable(this))).start();
    }

    @Override
    public void onSuccess(Object obj) {
        // Narrows the raw result to the parser type; any other type would throw ClassCastException
        // here.
        onSuccess((DelUserUntowardEffectParser) obj);
    }
}
