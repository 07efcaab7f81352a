/*
 * When playback finishes, it refreshes the time text to the final position and stops the owner's
 * timers so no further ticks overwrite it.
 */
package com.valtenex.rmd.dialog;

import android.media.MediaPlayer;

/**
 * 播放结束事件
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
    // 持有当前对象的引用
    final VoiceRecordDialog owner;

    /**
     * 构造
     * 
     * @param owner 持有当前对象的引用
     */
    PlaybackCompletionListener(VoiceRecordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.owner.updatePlaybackTime();
        this.owner.stopTimers();
    }
}
