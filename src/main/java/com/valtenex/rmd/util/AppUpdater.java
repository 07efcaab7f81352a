/*
 * Checks the server for a newer app version and runs the update flow. checkVersion records whether
 * the user asked for the check (forced), may show a cancelable progress dialog, and submits the
 * request with a VersionCheckCallback. That callback dismisses the dialog and can call
 * showUpdateDialog or showForceUpdateDialog. The submit button of either dialog calls
 * startDownload, which reads the URL stored in AppStatus and queues it with DownloadManager.
 * registerDownloadReceiver and unregisterDownloadReceiver are meant to be called as a pair.
 * installApk opens the package installer on the file named by getApkFileName and then ends the
 * process.
 */
package com.valtenex.rmd.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.widget.Toast;

import com.valtenex.rmd.R;
import com.valtenex.rmd.StoragePaths;
import com.valtenex.rmd.api.TypeListRequest;
import com.valtenex.rmd.dialog.PromptDialog;

import java.io.File;

import app.core.App;
import app.core.Logger;
import app.core.NetworkUtil;

@SuppressLint("InlinedApi")
public class AppUpdater {
	Activity activity;
	private boolean supportsDownloadManager;
	TypeListRequest versionChecker;
	private ProgressDialog progressDialog = null;
	private DownloadCompleteReceiver receiver;
	boolean forced;
	
	public AppUpdater(Activity activity) {
		this.activity = activity;
		// DownloadManager exists only from API level 9. Below it, startDownload opens the URL in a
		// viewing activity, and no receiver is registered or unregistered.
		this.supportsDownloadManager = Build.VERSION.SDK_INT >= 9;
		this.versionChecker = new TypeListRequest();
	}
	
	/**
	 * Needs the download URL that VersionCheckCallback stores in AppStatus. When the SD card is
	 * unavailable it only shows a toast.
	 */
	@TargetApi(9)
	final void startDownload() {
		Context context = App.getAppContext(); 
		
    	// 检查SD卡是否可用
    	if (! NetworkUtil.isSdCardAvailable()) {
			Toast.makeText(activity, "SD卡不可用", Toast.LENGTH_SHORT).show();
    		return;
    	}
		
		if (supportsDownloadManager) {
			// The downloading flag is set before the request is queued, so later taps while it is
			// set add no second download.
			if (! AppStatus.isDownloding()) {
				AppStatus.setDownloding(true);
				DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
				DownloadManager.Request request  = new DownloadManager.Request(Uri.parse(AppStatus.getDownloadPath()));
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
				
				String filename = getApkFileName();
				request.setTitle(activity.getString(R.string.app_name));
				// The file goes into a public external folder named by app_project_name, under the
				// name from getApkFileName.
				request.setDestinationInExternalPublicDir(activity.getString(R.string.app_project_name), filename);
				
				File targetFile = new File(StoragePaths.externalFilesDir, filename);
				
				Logger.logInfo(targetFile.toString());
				
				// An earlier APK with the same name in the app's external files directory is
				// deleted before the new download is queued.
				if (targetFile.exists()) {
					targetFile.delete();
				}
				
				dm.enqueue(request);
				Toast.makeText(context, "正在下载，请稍候...", Toast.LENGTH_SHORT).show();
			}
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppStatus.getDownloadPath()));
			context.startActivity(intent);
			Toast.makeText(context, "正在下载，请稍候...", Toast.LENGTH_SHORT).show();
		}
		// Every path reaches this line except the SD card check, including the case where a
		// download was already running.
		AppStatus.setNeedRefresh(false);
	}
	
	/**
	 * Nulling the field makes any second call do nothing.
	 */
	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void registerDownloadReceiver() {
		if (supportsDownloadManager) {
			// The receiver is given this updater. The filter covers both download completion and
			// clicks on the download notification.
			receiver = new DownloadCompleteReceiver(this);

			IntentFilter filter = new IntentFilter();
			filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
			filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
			
			activity.registerReceiver(receiver, filter);
		}
	}
	
	public void showUpdateDialog(String latestVersion) {
    	PromptDialog promptDialog = new PromptDialog(this.activity);
        promptDialog.setMessage("检测到新版本：" + latestVersion);
        promptDialog.setSubmitButton("下载并安装", new UpdateDialogClickListener(this));
        promptDialog.setCancelTextOnly("返回");
        promptDialog.show();
	}
	
	/**
	 * forced marks a check the user asked for. Only then is the progress dialog shown.
	 * VersionCheckCallback reads the same field to decide on error toasts, the up-to-date toast
	 * and the optional update dialog.
	 */
	public void checkVersion(boolean forced) {
		this.forced = forced;
    	if (this.forced) {
    		progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.oper_checkversion));  
    		progressDialog.setCancelable(true);  
    		progressDialog.setIndeterminate(false); 
    		// The dialog is cancelable, so pressing Back cancels the pending version request.
    		progressDialog.setOnCancelListener(new UpdateCancelListener(this)); 
    	}

    	// 需要检查版本
    	versionChecker.submit(new VersionCheckCallback(this));
	}
	
	public void unregisterDownloadReceiver() {
		if (supportsDownloadManager) {
			// Expects registerDownloadReceiver to have run first on the same activity.
			activity.unregisterReceiver(receiver);
		}
		
		this.versionChecker.cancel();
	}
	
	/**
	 * Used when the current version is below the minimum. The cancel button is hidden and outside
	 * touches are ignored, but Back still closes the dialog.
	 */
	public void showForceUpdateDialog() {
    	PromptDialog promptDialog = new PromptDialog(activity);
        promptDialog.setMessage("版本过旧，请更新");
        promptDialog.hideCancel = true;
        promptDialog.setSubmitButton("下载并安装", new OldVersionClickListener(this));
        promptDialog.setCancelableOnTouchOutside(false);
        promptDialog.setCancelableOnBack(true);
        promptDialog.show();
	}

	/**
	 * startDownload and installApk both take the file name from here, e.g. a project name of abc
	 * gives abc.apk.
	 */
	public String getApkFileName() {
		String app_ver = activity.getString(R.string.app_project_name);
		return app_ver + ".apk";
	}
	
	public void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File app_apk = new File(StoragePaths.externalFilesDir, getApkFileName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(app_apk),
		        "application/vnd.android.package-archive");
		activity.startActivity(intent);
		// The process is killed right after the installer activity is started.
		Process.killProcess(Process.myPid());
	}
}
