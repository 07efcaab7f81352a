/*
 * Deletes the activity's selected untowardEffect through its dataManager on a worker thread,
 * dismisses the progress indicator, then reports back through the activity's handler. A result of
 * 1 sends what 1 with no payload; every other code sends what 2 carrying an error string chosen
 * for that code.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;

class DeleteUntowardEffectTask implements Runnable
{
    final ConfirmDeleteClickListener clickListener;
    
    DeleteUntowardEffectTask(ConfirmDeleteClickListener clickListener)
    {
        this.clickListener = clickListener;
    }
    
    @Override
    public void run()
    {
        String err = "";
        // Reads untowardEffect at run time, so it deletes whatever DeleteRequestClickListener last
        // stored there.
        int result = this.clickListener.activity.dataManager
                .delete(this.clickListener.activity.untowardEffect);
        this.clickListener.activity.dismissProgress();
        // -1, -2 and -3 each map to their own message, and any other code that is not 1 gets the
        // default error text.
        switch (result)
        {
            case 1: // 删除成功
                Message msg = this.clickListener.activity.handler.obtainMessage();
                msg.what = 1;
                this.clickListener.activity.handler.sendMessage(msg);
                // Returning here skips the error message below, so a successful delete sends
                // exactly one message.
                return;
            case -1: // 删除失败
                err = this.clickListener.activity.getResources().getString(
                        R.string.oper_error_delete);
                break;
            case -2:
                err = this.clickListener.activity.getResources().getString(
                        R.string.oper_error_moresyndata);
                break;
            case -3:
                err = this.clickListener.activity.getResources().getString(
                        R.string.oper_error_delete_syning);
                break;
            default:
                err = this.clickListener.activity.getResources().getString(
                        R.string.oper_error_default);
        }
        
        // UntowardEffectListHandler shows obj as a toast for what 2.
        Message msg = this.clickListener.activity.handler.obtainMessage();
        msg.obj = err;
        msg.what = 2;
        this.clickListener.activity.handler.sendMessage(msg);
    }
}
