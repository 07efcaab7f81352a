/*
 * Click handler for the record-mode cancel button. If a recording path is set and that file
 * exists, it deletes the file, then closes the dialog through the owner's dismiss(), which also
 * stops recording, playback and timers.
 */
package com.valtenex.rmd.dialog;

import android.text.TextUtils;
import android.view.View;

import java.io.File;

/**
 * 取消按钮事件
 */
class CancelButtonListener implements View.OnClickListener
{
    // 持有当前对象的引用
    final VoiceRecordDialog owner;

    /**
     * 构造
     * 
     * @param owner 持有当前对象的引用
     */
    CancelButtonListener(VoiceRecordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.owner.filePath)) {
            File file = new File(this.owner.filePath);
            if (file.exists()) {
                file.delete();
            }
        }

        this.owner.dismiss();
    }
}
