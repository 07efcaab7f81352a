/*
 * Click handler for the record-mode complete button. It calls the caller's completion callback, if
 * one was set, with the clicked view, and then closes the dialog through the owner's dismiss().
 */
package com.valtenex.rmd.dialog;

import android.view.View;

/**
 * 完成按钮事件
 */
class CompleteButtonListener implements View.OnClickListener
{
    // 持有当前对象的引用
    final VoiceRecordDialog owner;

    /**
     * 构造
     * 
     * @param owner 持有当前对象的引用
     */
    CompleteButtonListener(VoiceRecordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.completeCallback != null) {
            this.owner.completeCallback.onClick(v);
        }
        this.owner.dismiss();
    }
}
