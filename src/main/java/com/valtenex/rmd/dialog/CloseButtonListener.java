/*
 * Click handler for the play-mode close button. It only calls the owner's dismiss(), which also
 * releases the recorder, the player and the timers.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

/**
 * 关闭按钮事件
 */
class CloseButtonListener implements View.OnClickListener
{
    // 持有当前对象的引用
    final VoiceRecordDialog owner;

    /**
     * 构造
     * 
     * @param owner 持有当前对象的引用
     */
    CloseButtonListener(VoiceRecordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismiss();
    }
}
