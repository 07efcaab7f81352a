/*
 * Runs removeCurrent on its own thread after a successful check-report delete.
 */
package com.valtenex.rmd.util;

class RemoveReportRunnable implements Runnable {

    final DeleteReportCallback callback;

    RemoveReportRunnable(DeleteReportCallback sync) {
        callback = sync;
    }

    @Override
    public void run() {
        callback.manager.removeCurrent();
    }
}
