/*
 * Receives the version check result for an AppUpdater, dismisses its progress dialog, and chooses
 * between a forced update, an optional update prompt and nothing. The download URL and status
 * flags go into AppStatus for startDownload to use later. Error toasts, the optional prompt and
 * the up-to-date message appear only when the check was forced.
 */
package com.valtenex.rmd.util;

import android.widget.Toast;

import com.valtenex.rmd.model.VersionInfo;
import com.valtenex.rmd.response.AppVersionParser;

import java.util.Date;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;
import app.core.App;
import app.core.AppInfo;

class VersionCheckCallback extends RequestCallback<AppVersionParser> {
	final AppUpdater updater;

	VersionCheckCallback(AppUpdater updater) {
		this.updater = updater;
	}

	@Override 
	public void onFailure(ErrorEvent e) {
		// The dialog is dismissed first, so a failure does not leave it showing.
		updater.dismissProgress();
		e.printStackTrace();
		
		// 检查升级不提示错误
		if (updater.forced)
			new ErrorToaster(App.getAppContext()).showError(e);
	}
	
	@Override
	public void onSuccess(AppVersionParser rspData) {
		updater.dismissProgress();
		VersionInfo version = rspData.version;
    	
    	// Versions are compared as integers after the dots are removed, e.g. "1.2.3" becomes 123,
    	// so a minimum of "1.3.0" (130) forces an update.
    	String currentVersion = AppInfo.getVersionName(updater.activity).replace(".", "");
    	String lastVersion = version.getLastVersion();
    	
    	// The latest version is stored with its dots, before they are stripped for comparison.
    	AppStatus.setLastVersion(lastVersion);
    	lastVersion = lastVersion.replace(".", "");
    	
    	String minVersion = version.getMinVersion().replace(".", "");
    	// The minimum-version test runs first, so a forced update takes priority over the optional
    	// prompt.
    	if (Integer.valueOf(currentVersion) < Integer.valueOf(minVersion)) {
    		// 当前版本过低，立即更新
    		AppStatus.setMustRefresh(true);
    		AppStatus.setDownloadPath(version.updateUrl);
    		updater.showForceUpdateDialog();
    	} else if (Integer.valueOf(currentVersion) < Integer.valueOf(lastVersion)) {
    		// 提示是否更新
    		AppStatus.setNeedRefresh(true);
    		AppStatus.setDownloadPath(version.updateUrl);
        	
    		if (updater.forced) {
        		// Records today's date as yyyyMMdd before the prompt is shown.
        		AppStatus.setPromptRefresh(DateFormatUtils.formatDate(new Date(), "yyyyMMdd"));
        		updater.showUpdateDialog("v" + version.getLastVersion());
    		}
    	} else {
			// Both flags are cleared when the current version is at or above the latest.
			AppStatus.setMustRefresh(false);
    		AppStatus.setNeedRefresh(false);
    		if (updater.forced)
    			Toast.makeText(updater.activity, "您的版本已是最新", Toast.LENGTH_SHORT).show();
    	}
	}
}
