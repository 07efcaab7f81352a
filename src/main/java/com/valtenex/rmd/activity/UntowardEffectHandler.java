/*
 * Dispatches save messages on the looper of the thread that creates it. Code 2 toasts the string
 * in obj, 1 toasts the save success text and finishes with a result, 3 calls prepareAndSave and 4
 * calls startSaveThread. StatusPollTask sends 3 and 4, UntowardSaveTask sends 1 and 2, and other
 * codes are ignored.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

import com.valtenex.rmd.R;

/**
 * 不良反应事件保存处理器
 * 
 */
class UntowardEffectHandler extends Handler {

    final UntowardEffectDetailActivity activity;

    UntowardEffectHandler(UntowardEffectDetailActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        //显示错误提示内容
        case 2: {
            // obj must hold a String; UntowardSaveTask puts the error text there.
            String message = (String) msg.obj;
            activity.showToast(message);
            break;
        }
        //提示保存成功，关闭界面
        case 1: {
            activity.showToast(activity.getResources().getString(R.string.oper_ok_save));
            activity.finishWithResult();
            break;
        }
        case 3: {
            activity.prepareAndSave();
            break;
        }
        case 4: {
            activity.startSaveThread();
            break;
        }
        }
    }

}
