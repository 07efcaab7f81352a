/*
 * Handler for LaunchActivity: message 0 calls navigateNext, and every other message code is
 * ignored.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

class LaunchHandler extends Handler {

    final LaunchActivity activity;

    LaunchHandler(LaunchActivity act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.navigateNext();
                break;

            default:
                break;
        }
    }
}
