/*
 * Builds two external-storage path strings once, when the class loads, so App.getAppContext() must
 * already work by then.
 */
package com.valtenex.rmd;

import android.os.Environment;

import app.core.App;

public class StoragePaths {
	public static final String externalDir = Environment.getExternalStorageDirectory() + "";
	/** Where AppUpdater's DownloadManager request saves the apk. */
	public static final String externalFilesDir = Environment.getExternalStoragePublicDirectory(
			App.getAppContext().getString(R.string.app_project_name)) + "";
}
