/*
 * Plays the consult's voice note. The playback dialog is created on the first tap and reused
 * afterwards, and each time it receives the activity's voicePath and the voiceName from
 * consultInfo.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.dialog.VoiceRecordDialog;

class ConsultShareClickListener implements View.OnClickListener {
    final ConsultDetailActivity activity;

    ConsultShareClickListener(ConsultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (activity.voicePlayer == null) {
            activity.voicePlayer = new VoiceRecordDialog(activity);
        }
        activity.voicePlayer.showForPlayback(activity.voicePath, activity.consultInfo.voiceName);
    }
}
