/*
 * Cancel listener for the date dialog. Whenever the dialog is cancelled, it calls the confirm
 * listener, if one is set, and passes the submit button as the clicked view so the listener can
 * read its tag.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

/**
 * 关闭对话框事件
 */
class DateDismissListener implements DialogInterface.OnCancelListener
{
    // 持有当前对象的引用
    final DateSelectDialog owner;

    /**
     * 构造
     * 
     * @param owner 持有当前对象的引用
     */
    DateDismissListener(DateSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.owner.confirmListener != null) {
            owner.confirmListener.onClick(owner.submitButton);
        }
    }
}
