/*
 * Click handler for the date dialog's submit button. It only calls dismiss(), and the confirm
 * listener then runs from DateDismissListener when the dialog is cancelled.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

/**
 * 确认按钮事件
 */
class DateSubmitListener implements View.OnClickListener
{
    // 持有当前对象的引用
    final DateSelectDialog owner;

    /**
     * 构造
     * 
     * @param owner 持有当前对象的引用
     */
    DateSubmitListener(DateSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismiss();
    }
}
