/*
 * Click handler for the play button that always starts playback from the start. If the player is
 * already playing, it is stopped and re-prepared first. Then the time text is refreshed, the
 * player is started and the owner's timers are restarted so the position keeps updating.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

import java.io.IOException;

/**
 * 播放按钮事件
 */
class PlayButtonListener implements View.OnClickListener
{
    // 持有当前对象的引用
    final VoiceRecordDialog owner;

    /**
     * 构造
     * 
     * @param owner 持有当前对象的引用
     */
    PlayButtonListener(VoiceRecordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.player.isPlaying()) {
            this.owner.player.stop();
            // A stopped MediaPlayer must be prepared again before start() can be called, and
            // seekTo(0) makes the replay begin at the start.
            try {
                this.owner.player.prepare();
                this.owner.player.seekTo(0);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.owner.updatePlaybackTime();
        this.owner.player.start();
        this.owner.startTimers();
    }
}
