/*
 * Deletes activity.pendingReport through reportStore on a worker thread and sends the result to
 * the activity's handler, which updates the views. Message 1 means success. Message 2 carries the
 * error text in obj, and ListHandler shows it.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;

class DeleteTask implements Runnable {
    final DeleteConfirmListener parent;

    DeleteTask(DeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        int rs = parent.parent.adapter.activity.reportStore.deleteReport(parent.parent.adapter.activity.pendingReport);
        parent.parent.adapter.activity.dismissProgress();

        String info;
        Message message;
        // Code 1 is success, and -1, -2 and -3 each map to their own error string; any other code
        // uses the default text. The success case returns early, so only failures reach the
        // message at the end.
        switch (rs) {
            case 1:
                message = parent.parent.adapter.activity.handler.obtainMessage();
                message.what = 1; // notify success
                parent.parent.adapter.activity.handler.sendMessage(message);
                return;
            case -1:
                info = parent.parent.adapter.activity.getResources().getString(R.string.oper_error_delete);
                break;
            case -2:
                info = parent.parent.adapter.activity.getResources().getString(R.string.oper_error_moresyndata);
                break;
            case -3:
                info = parent.parent.adapter.activity.getResources().getString(R.string.oper_error_delete_syning);
                break;
            default:
                info = parent.parent.adapter.activity.getResources().getString(R.string.oper_error_default);
                break;

        }

        message = parent.parent.adapter.activity.handler.obtainMessage();
        message.obj = info;
        message.what = 2; // notify failure
        parent.parent.adapter.activity.handler.sendMessage(message);
    }
}
