/*
 * Takes the paths returned by the photo picker, adds each one to the activity's picture list in
 * order, and then redraws the picture strip once.
 */
package com.valtenex.rmd.activity;

import com.valtenex.rmd.dialog.ListCallback;

import java.util.ArrayList;

/**
 * 选择图片后的回调，添加图片路径
 */
class ConsultListPicsCallback implements ListCallback {

	final ConsultListActivity activity;

	ConsultListPicsCallback(ConsultListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(ArrayList paths) {
		for (String path : (ArrayList<String>) paths) {
			activity.addHistory(path);
		}
		activity.refreshPics();
	}
}
