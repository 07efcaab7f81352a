/*
 * On the dialog's submit tap, copies the voice recorder's file name, file path and seconds into
 * the draft's phone, title and leftCount, then refreshes the voice timer.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 咨询列表对话框提交点击事件
 */
class ConsultListSubmitClickListener implements OnClickListener {

	final ConsultListActivity activity;

	ConsultListSubmitClickListener(ConsultListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tempInfo.phone = activity.voiceRecorder.getFileName(); // 更新联系电话
		activity.tempInfo.title = activity.voiceRecorder.getFilePath(); // 更新语音方式的标题
		activity.tempInfo.leftCount = activity.voiceRecorder.getSeconds(); // 优先
		activity.updateVoiceTimer();
	}
}
