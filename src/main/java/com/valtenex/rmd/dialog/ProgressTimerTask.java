/*
 * Timer task for the once-per-second tick. Each run posts a message with what 10 to the owner's
 * handler, which advances the recording countdown or refreshes the playback position, depending on
 * mode.
 */
package com.valtenex.rmd.dialog;

import android.os.Message;

import java.util.TimerTask;

/**
 * 计时器
 */
class ProgressTimerTask extends TimerTask
{
    // 持有当前对象的引用
    final VoiceRecordDialog owner;

    /**
     * 构造
     * 
     * @param owner 持有当前对象的引用
     */
    ProgressTimerTask(VoiceRecordDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 10;
        this.owner.handler.sendMessage(msg);
    }
}
