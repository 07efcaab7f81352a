/*
 * Retry button handler that restarts the application's poll timer and shows progress at 0%. It
 * then posts message 0 one second later, which is the code LoginHandler treats as a poll.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.util.CkApplication;

class LoginSyncRetryListener implements View.OnClickListener {

    final LoginHandler handler;

    LoginSyncRetryListener(LoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        CkApplication app = CkApplication.initScreenMetrics();
        app.pollTimer.startTimer();
        handler.activity.showProgress(handler.activity, "正在加载...0%");
        handler.activity.uiHandler.sendEmptyMessageDelayed(0, 1000);
    }
}
