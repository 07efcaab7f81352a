/*
 * Toggles recording from one button. When not recording, it starts or resumes the recorder along
 * with the timers and shows the stop text. When recording, it stops the timers and the recorder
 * and offers to record again.
 */
package com.valtenex.rmd.dialog;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmd.R;

import java.io.File;

/**
 * 录音/停止录音/继续录音 按钮事件
 */
class RecordButtonListener implements View.OnClickListener
{
    // 持有当前对象的引用
    final VoiceRecordDialog owner;

    /**
     * 构造
     * 
     * @param owner 持有当前对象的引用
     */
    RecordButtonListener(VoiceRecordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!this.owner.recording) {
            // showForRecording() leaves a prepared recorder, which is simply started here. After
            // stopRecording() the recorder is null, so the previous file is deleted and
            // startRecording() prepares a new timestamped file.
            if (this.owner.recorder == null) {
                if (!TextUtils.isEmpty(this.owner.filePath)) {
                    File file = new File(this.owner.filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                this.owner.startRecording();
            }
            this.owner.recordButton.setText(this.owner.activity.getString(R.string.consultview_voice_record_stop));
            this.owner.recording = true;
            // startRecording() always assigns a recorder before its try block, so recorder is
            // non-null here.
            this.owner.recorder.start();
            this.owner.startTimers();
        }
        else {
            this.owner.stopTimers();
            this.owner.stopRecording();
            this.owner.recordButton.setText(this.owner.activity.getString(R.string.consultview_voice_record_restart));
        }
    }
}
