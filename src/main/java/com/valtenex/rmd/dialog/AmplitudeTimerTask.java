/*
 * Timer task that drives the volume bars. Each run happens on the Timer's background thread and
 * posts a message with what 11 to the owner's handler, which redraws the bars on the handler's
 * thread.
 */
package com.valtenex.rmd.dialog;

import android.os.Message;

import java.util.TimerTask;

/**
 * 波纹计时器
 */
class AmplitudeTimerTask extends TimerTask
{
    // 持有当前对象的引用
    final VoiceRecordDialog owner;

    /**
     * 构造
     * 
     * @param owner 持有当前对象的引用
     */
    AmplitudeTimerTask(VoiceRecordDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 11;
        this.owner.handler.sendMessage(message);
    }
}
