/*
 * Uploads a profile picture as a post with a file. execute decodes the image at the given path,
 * saves it again as a JPEG in the app's private Rmd directory, and posts that file under the
 * headimg key together with user_id through HeadImageUploadRequest's ApiClient.
 */
package com.valtenex.rmd.api;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;

import com.valtenex.rmd.response.UserHeadUploadParser;

import frame.base.net.exception.RequestException;
import base.app.net.exception.ResponseParseException;
import framework.lib.core.task.TaskWorker;
import app.core.App;
import app.core.BitmapUtils;

class HeadImageUploadCallback implements TaskWorker {
	final HeadImageUploadRequest owner;
	HeadImageUploadCallback(final HeadImageUploadRequest owner) {
		this.owner = owner;
	}
	public UserHeadUploadParser execute(final String... params) throws RequestException {
		//头像上传
		final Map<String, String> fields = new HashMap<String, String>();
		fields.put("user_id", params[0]);//用户ID
		final Map<String, String> images = new HashMap<String, String>();
		// Every upload writes to the same headimg file, so each new upload replaces the copy left
		// by the one before.
		String fileImage = App.getAppContext().getDir("Rmd", Context.MODE_PRIVATE) + "/headimg";
		try {
			BitmapUtils.saveJpeg(BitmapUtils.decodeFile(params[1]), fileImage);
		} catch (IOException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		images.put("headimg", fileImage);
		return (UserHeadUploadParser) owner.service.postWithFiles(fields, images);
	}

	@Override
	public Object execute(final Object... params) throws RequestException {
		return execute((String[]) params);
	}
}
