/*
 * Click handler for the prompt's confirm button. It runs the caller's submit listener first, if
 * one is set, then cancels the dialog unless that listener already closed it.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

/**
 * 确定按钮点击事件
 */
class PromptSubmitListener implements View.OnClickListener
{
    // 持有当前对象的引用
    final PromptDialog owner;

    /**
     * 构造
     * 
     * @param owner 持有当前对象的引用
     */
    PromptSubmitListener(PromptDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.submitListener != null) {
            this.owner.submitListener.onClick(v);
        }
        if (this.owner.dialog != null && this.owner.dialog.isShowing()) {
            this.owner.dialog.cancel();
        }
    }
}
