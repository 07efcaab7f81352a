/*
 * Receives the timer messages on the handler's thread and updates the owner. what 10 either
 * refreshes the playback position (mode 2) or counts one recorded second and refreshes the
 * countdown, what 11 redraws the volume bars, and other codes are ignored.
 */
package com.valtenex.rmd.dialog;

import android.os.Handler;
import android.os.Message;

/**
 * 响应计时器事件
 */
class VoiceTickHandler extends Handler
{
    // 持有当前对象的引用
    final VoiceRecordDialog owner;

    /**
     * 构造
     * 
     * @param owner 持有当前对象的引用
     */
    VoiceTickHandler(VoiceRecordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 10:
            if (this.owner.mode == 2) {
                // 播放
                owner.updatePlaybackTime();
            }
            else {
                // 录音
                this.owner.seconds++;
                // seconds is incremented before updateCountdown(), so the first tick after
                // recording starts shows 300 - 1 = 299 seconds, displayed as 04:59.
                this.owner.updateCountdown();
            }
            break;
        case 11:
            // 更新音量波纹
            this.owner.updateVolumeBars();
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
