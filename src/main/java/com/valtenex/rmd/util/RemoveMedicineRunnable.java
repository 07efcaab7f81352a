/*
 * Runs removeCurrent on its own thread after a successful medicine delete, dropping the record
 * from the queue.
 */
package com.valtenex.rmd.util;

class RemoveMedicineRunnable implements Runnable {

    final DeleteMedicineCallback callback;

    RemoveMedicineRunnable(DeleteMedicineCallback sync) {
        callback = sync;
    }

    @Override
    public void run() {
        callback.manager.removeCurrent();
    }
}
