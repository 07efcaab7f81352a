/*
 * Key listener for the prompt dialog. For the back key it returns the owner's cancelOnBack flag,
 * and false for every other key. Returning true marks the key as handled, which skips the dialog's
 * own back handling that would otherwise cancel it.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 按键事件
 */
class PromptKeyListener implements DialogInterface.OnKeyListener
{
    // 持有当前对象的引用
    final PromptDialog owner;

    /**
     * 构造
     * 
     * @param owner 持有当前对象的引用
     */
    PromptKeyListener(PromptDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK ? owner.cancelOnBack : false;
    }
}
