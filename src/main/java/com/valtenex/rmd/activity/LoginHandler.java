/*
 * Polls the application's sync progress for LoginActivity through message 0. A negative progress
 * hides the progress view and offers a dialog to retry the sync or go to the home page. A value of
 * 100 or more opens the next page. Anything in between updates the progress text and schedules
 * another poll one second later.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.util.CkApplication;

class LoginHandler extends Handler {

    final LoginActivity activity;

    LoginHandler(LoginActivity act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The application object returned here holds the pollTimer whose progress is read.
                CkApplication app = CkApplication.initScreenMetrics();
                int percent = app.pollTimer.getProgress();

                if (percent < 0) { // 异常状态
                    activity.dismissProgress();

                    // 提示是否重试
                    if (activity.exitDialog == null) {
                        // The dialog is created once and reused, and its message and both buttons
                        // are reset on each failure.
                        activity.exitDialog = new PromptDialog(
                                activity);
                    }
                    activity.exitDialog.setMessage("您的自我管理数据下载失败");
                    activity.exitDialog.setSubmitButton("重新同步",
                            new LoginSyncRetryListener(this));
                    activity.exitDialog.setCancelButton("进入首页",
                            new LoginHomeClickListener(this));
                    activity.exitDialog.show();
                } else if (percent >= 100) { // 已经结束，跳出循环
                    activity.dismissProgress();
                    activity.openNextPage();
                } else {// 执行中，继续
                    activity.showProgressMessage("正在加载..."
                            + String.valueOf(percent) + "%");
                    // The next poll is posted one second later through the activity's uiHandler.
                    activity.uiHandler.sendEmptyMessageDelayed(0, 1000);
                }
                break;
        }
    }
}
