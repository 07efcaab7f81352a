/*
 * Saves the activity's effect through effectStore, adding it when showType is 0 and updating it
 * otherwise. It then dismisses the progress and reports to the handler. Code 1 sends message 1 for
 * success. Codes -1, -2 and -3 map to specific error strings and any other code to a default
 * error; each is sent as message 2 with the text in obj.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;

/**
 * 不良反应事件保存
 * 
 */
class UntowardSaveTask 
	implements Runnable {

    final UntowardEffectDetailActivity activity;
	
	UntowardSaveTask(UntowardEffectDetailActivity ctx) {
		this.activity = ctx;
	}
	
	@Override
	public void run() {
	    //保存数据到本地
        int code;
        if (activity.showType == 0) {
            code = activity.effectStore.add(activity.effect);
        } else {
            code = activity.effectStore.update(activity.effect);
        }
        
        //消息提示
        activity.dismissProgress();
        String message;
        switch (code) {
        case -1: {
            message = activity.getResources().getString(R.string.oper_error_save);
            break;
        }
        case -2: {
            message = activity.getResources().getString(R.string.oper_error_moresyndata);
            break;
        }
        case -3: {
            message = activity.getResources().getString(R.string.oper_error_save_syning);
            break;
        }
        case 1: {
            Message result = activity.handler.obtainMessage();
            result.what = 1;
            activity.handler.sendMessage(result);
            // Returning here skips the error message below, so a success sends exactly one
            // message.
            return;
        }
        default: {
            message = activity.getResources().getString(R.string.oper_error_default);
        }
        }
        
        // Only the error paths reach this point; UntowardEffectHandler shows obj as a toast.
        Message result = activity.handler.obtainMessage();
        result.obj = message;
        result.what = 2;
        activity.handler.sendMessage(result);
	}
	
}
