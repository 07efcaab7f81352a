/*
 * Applies DeleteUntowardEffectTask's results on the handler's thread. Message 1 toasts success,
 * removes the selected untowardEffect from the activity's list and calls refreshEmptyState;
 * message 2 toasts the error string carried in obj, and other codes are ignored.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

import com.valtenex.rmd.R;

class UntowardEffectListHandler extends Handler
{
    final UntowardEffectListActivity activity;
    
    UntowardEffectListHandler(UntowardEffectListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                this.activity
                        .showToast(this.activity.getResources().getString(
                                R.string.oper_ok_delete));
                // Removes the first element equal to the object picked when the delete was
                // requested.
                this.activity.list.remove(this.activity.untowardEffect);
                this.activity.refreshEmptyState();
                break;
            
            case 2:
                String err = (String) msg.obj;
                this.activity.showToast(err);
                break;
        }
    }
}
