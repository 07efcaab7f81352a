/*
 * Runs removeCurrent on its own thread after a successful adverse-effect delete.
 */
package com.valtenex.rmd.util;

class RemoveEffectRunnable implements Runnable {

    final DeleteEffectCallback callback;

    RemoveEffectRunnable(DeleteEffectCallback sync) {
        callback = sync;
    }

    @Override
    public void run() {
        callback.manager.removeCurrent();
    }
}
