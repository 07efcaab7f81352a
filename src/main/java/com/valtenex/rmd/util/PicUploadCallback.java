package com.valtenex.rmd.util;

import android.text.TextUtils;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;
import app.core.Logger;

import com.valtenex.rmd.model.UserInfo;
import com.valtenex.rmd.response.UploadFileRequest;

import java.util.ArrayList;

/**
 * Result of uploading one picture of a self-test record. On error the record goes back to the
 * queue. On success the picture keeps the returned file number and url and loses its local path,
 * so the next pass uploads the next picture or submits the record.
 */
class PicUploadCallback extends RequestCallback<UploadFileRequest> {
	final SyncManager owner;

	PicUploadCallback(SyncManager owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(ErrorEvent e) {
		Logger.logError("Upload Picture Error:" + e.getMessage());
		owner.resumeQueue();
	}

	@Override
	public void onSuccess(final UploadFileRequest uploadData) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (UserInfo pic : (ArrayList<UserInfo>) owner.currentItem.tags) {
					if (TextUtils.isEmpty(pic.label))
						continue;
					pic.description = uploadData.uploadResult.fileNo;
					pic.createTime = uploadData.uploadResult.fileUrl;
					pic.label = "";
					break;
				}
				owner.updateItem(owner.currentItem);
			}
		}).start();
	}
}
