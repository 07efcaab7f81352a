/*
 * Click handler for the date dialog's cancel button. It only calls the owner's dismiss(), which
 * cancels the dialog and so also fires DateDismissListener.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

/**
 * 取消按钮事件
 */
class DateCancelListener implements View.OnClickListener
{
    // 持有当前对象的引用
    final DateSelectDialog owner;

    /**
     * 构造
     * 
     * @param owner 持有当前对象的引用
     */
    DateCancelListener(DateSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismiss();
    }
}
